/*
 * Drives the app's Firebase messaging and instance-ID services under Robolectric, with a stub
 * backend started for each test and a logged-in session saved first. Each push is the
 * MESSAGING_EVENT intent the Firebase SDK would deliver: notification fields go under
 * gcm.notification.* keys and app data (id_push, action_type, link, type_training) as plain
 * extras. The service is built and started directly, and the notification it posted is looked up
 * in the shadowed NotificationManager by the push id. The token test checks that the stub server
 * stores the current FCM token under the session's user token.
 */
package fenix.team.aln.dehkade;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.MFirebaseInstanceIDService;
import fenix.team.aln.dehkade.component.MFirebaseMessagingService;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes handed to the app's messaging service, and a token refresh sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The stub backend for this test, started in start() and stopped in stop(); pushToken reads
     * what the app sent it.
     */
    private StubServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // Each test gets its own server, and stop() releases it so the next test can start
        // another.
        server = Robo.startServer();
        app = RuntimeEnvironment.getApplication();
        // Saves a session whose token "seed-token-user-1" is the key
        // refreshedTokenReachesTheServer later looks up on the server.
        new ClsSharedPreference(app).createLoginSession("seed-token-user-1", "10001", "علی", "رضایی", "98*9120000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Hands a push to the registered service; returns the notification it posted. */
    private Notification push(int id, String actionType, String link, String typeTraining) {
        // The action the Firebase SDK uses to deliver a message, so the service handles this
        // intent as a received push.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("gcm.notification.title", "دوره جدید");
        push.putExtra("gcm.notification.body", "دوره جدید منتشر شد");
        push.putExtra("gcm.notification.sound", "1");
        // id_push travels as a string, while the lookup below uses the int, so the test expects
        // the service to post under that number.
        push.putExtra("id_push", String.valueOf(id));
        push.putExtra("action_type", actionType);
        push.putExtra("link", link);
        push.putExtra("type_training", typeTraining);
        // Flags 0 and start id 1, as for a first start.
        Robolectric.buildService(MFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // getNotification returns null when nothing was posted under that id, so the title check
        // then fails the test.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertEquals("دوره جدید", shadowOf(n).getContentTitle().toString());
        return n;
    }

    /** Taps the notification; returns the screen it starts. */
    private Intent tap(Notification n) throws Exception {
        // Sending the content intent launches its target; Robolectric records the launch instead
        // of running it.
        n.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushesOpenTheAppAndATraining() throws Exception {
        // An "openapp" push with empty link and type must lead to the main screen.
        Intent open = tap(push(7, "openapp", "", ""));
        assertEquals(Act_Main.class.getName(), open.getComponent().getClassName());

        // A "training" push with link "1" and type "all" must open the training screen, and its
        // intent is then used to build that screen.
        Intent training = tap(push(8, "training", "1", "all"));
        assertEquals(Act_Train_Single.class.getName(), training.getComponent().getClassName());
        final Act_Train_Single act = Robolectric.buildActivity(Act_Train_Single.class, training).setup().get();
        // The first seeded training's name; the screen built from the push's intent must show it
        // within 15 s.
        String name = Robo.seed().getAsJsonArray("trainings").get(0).getAsJsonObject().get("name").getAsString();
        assertTrue(Robo.idleUntil(() -> Robo.texts(act.findViewById(android.R.id.content)).contains(name), 15000));
    }

    @Test
    public void refreshedTokenReachesTheServer() {
        // INSTANCE_ID_EVENT is the action that makes the service handle a token refresh.
        Robolectric.buildService(MFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        final String token = FirebaseInstanceId.getInstance().getToken();
        // Polls for up to 15 s until the token the server holds for the seeded user equals the
        // local one.
        assertTrue(Robo.idleUntil(() -> token.equals(server.pushToken("seed-token-user-1")), 15000));
    }

    /** Hands a push that opens the app, with this sound field (none if null); whether it is shown. */
    private boolean shown(int id, String sound) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("gcm.notification.title", "دوره جدید");
        push.putExtra("gcm.notification.body", "دوره جدید منتشر شد");
        // With null the extra is left out entirely, covering a push that has no sound field.
        if (sound != null) push.putExtra("gcm.notification.sound", sound);
        push.putExtra("id_push", String.valueOf(id));
        push.putExtra("action_type", "openapp");
        Robolectric.buildService(MFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // Shown means a notification was posted under this id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id) != null;
    }

    @Test
    public void pushWithTheDefaultSoundOrNoneIsShown() {
        // Each call uses its own id so its lookup cannot find the other call's notification.
        assertTrue(shown(9, "default"));
        assertTrue(shown(10, null));
    }
}
