package fenix.team.aln.dehkade;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and AppRun share: the stub server, reached by the app's own addresses through the
 * JVM's http and https proxy settings and its certificate trusted through javax.net.ssl.trustStore,
 * and the main looper driven until the answers have arrived.
 */
public final class Robo {

    private Robo() {
    }

    /**
     * Each call starts a new server and points the trust store and both proxies at it. The trust
     * store properties must be set before the first https connection builds the default SSL
     * context, which reads them only once.
     */
    public static StubServer startServer() throws IOException {
        // Port 0 lets the system pick a free port, read back through server.port().
        StubServer server = StubServer.start(0);
        System.setProperty("javax.net.ssl.trustStore", StubServer.trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stubstub");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        proxyTo(server.port());
        return server;
    }

    /** Points the app's hosts at a port on this machine; a closed port is a server that is down. */
    public static void proxyTo(int port) {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    /** The stub server's seed data, to compare the screens with. */
    public static JsonObject seed() throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/data/seed.json"), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** A port on this machine that nothing listens on. */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean idleUntil(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Answers are handled in tasks posted to the main looper, so the looper is run before
            // each check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A condition that throws, such as one that reads an adapter not set yet, counts
                // as not yet true.
                if (Boolean.TRUE.equals(condition.call())) return true;
            } catch (Exception ignored) {
                // not there yet
            }
            // The time is checked after each try, so a limit of zero still runs the looper and the
            // condition once.
            if (System.currentTimeMillis() > end) return false;
            try {
                // A real sleep lets the server and the app's network threads move on.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return false;
            }
            // SystemClock.sleep moves the emulated clock forward, so tasks posted with a delay
            // come due.
            SystemClock.sleep(25);
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its children too, so the whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are left out.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap refuses a zero width or height, which a decor view has before it is laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
