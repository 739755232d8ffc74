package fenix.team.aln.dehkade;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import fenix.team.aln.dehkade.dialog.Dialog_UpdateApp;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update notice Act_Main shows for a newer version: its download button fetches the package and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        LoginTest.enableClicks();
        server = Robo.startServer();
        // FileProvider keeps the storage root it read first, and each test has a storage of its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stop() {
        // Runs whatever the download left queued on the main looper while the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void downloadFetchesThePackageAndOpensItsInstaller() throws Exception {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // Granted after setup and before the dialog starts, because the download writes to
        // external storage.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
        // the stub's file host has no app package; a file it serves stands for the link
        Intent intent = new Intent(main, Dialog_UpdateApp.class)
                .putExtra("link_app", "https://backend.example/panel/public/files/c1_f3.pdf")
                .putExtra("version_app", "6");
        final Dialog_UpdateApp update = Robolectric.buildActivity(Dialog_UpdateApp.class, intent).setup().get();
        SearchTest.click(update, R.id.tvGetApp);
        // peekNextStartedActivity leaves the intent queued for getNextStartedActivity below.
        assertTrue(Robo.idleUntil(() -> shadowOf(update).peekNextStartedActivity() != null, 15000));
        Intent installer = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The package is saved under Download with this name. A length equal to the served file's
        // shows the whole body was written.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/dehkadeh.apk");
        assertEquals(new File("stubs/data/public/files/c1_f3.pdf").length(), apk.length());
    }
}
