/*
 * Runs as a smoke run rather than a check: nothing is asserted, so it fails only when launching,
 * waiting or the screenshot throws. The stub server is stopped in finally either way. The launcher
 * class is read from the package manager rather than named, so the run follows whatever the
 * manifest declares.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stub.StubServer;

/**
 * The app's start as a person opens it (README: mvn test -Dtest=AppRun): starts the stub server,
 * launches the manifest's launcher activity, lets the home page load, prints the texts on screen
 * and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void start() throws Exception {
        StubServer server = Robo.startServer();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("fenix.team.aln.dehkade");
            ActivityController<Activity> controller = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
            final Activity activity = controller.get();
            // Waits up to 15 s for either the loaded home page or the retry panel. The result is
            // not checked, so a timeout just carries on.
            Robo.idleUntil(() -> activity.findViewById(R.id.llMain).getVisibility() == View.VISIBLE
                    || activity.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000);
            // The condition never holds, so this only runs the looper for 1.5 s and lets late
            // answers and images arrive.
            Robo.idleUntil(() -> false, 1500);
            for (String text : Robo.texts(activity.getWindow().getDecorView())) System.out.println("screen: " + text);
            // peek leaves the intent queued and shows whether the launcher already moved on to
            // another screen.
            Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
            if (next != null) System.out.println("started: " + next.getComponent());
            File png = new File("target/screen.png");
            Robo.screenshot(activity, png);
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
