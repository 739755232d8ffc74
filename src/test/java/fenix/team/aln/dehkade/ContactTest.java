/*
 * Loads the home page against the stub server, then compares the settings object of Robo.seed()
 * with the texts shown by the contact and about screens. It also checks that the messaging row
 * opens the address built from the seeded handle. Clicks are enabled through LoginTest before each
 * test, and the main looper is drained before the server stops, so work the test left queued still
 * runs against a live server.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact us and about us show what the home page's firstpage brought from the server. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        LoginTest.enableClicks();
        server = Robo.startServer();
    }

    @After
    public void stop() {
        // Runs what is still queued on the main looper while the server still answers.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void contactAndAboutShowTheServersValues() throws Exception {
        final Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // Asserted, so a home page that fails to load stops the test here rather than at the text
        // checks.
        assertTrue(Robo.idleUntil(() -> main.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        JsonObject settings = Robo.seed().getAsJsonObject("settings");

        main.findViewById(R.id.rlcontactClick).performClick();
        // getNextStartedActivity removes the intent, so the later look at main sees only the about
        // screen's start.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Contact_Us.class.getName(), intent.getComponent().getClassName());
        // Robolectric starts no activity by itself; the captured intent is replayed into a freshly
        // built one.
        Activity contact = Robolectric.buildActivity(Act_Contact_Us.class, intent).setup().get();
        List<String> shown = Robo.texts(contact.findViewById(android.R.id.content));
        assertTrue(shown.contains(settings.get("support_tell").getAsString()));
        assertTrue(shown.contains(settings.get("email_contact").getAsString()));
        assertTrue(shown.contains(settings.get("telegram").getAsString()));
        contact.findViewById(R.id.rl_telegram).performClick();
        // The expected data string is the fixed prefix plus the seeded handle.
        assertEquals("http://telegram.me/" + settings.get("telegram").getAsString(),
                shadowOf(contact).getNextStartedActivity().getDataString());

        // Drains the main looper between the two taps on main, as the click helper in DiscussTest
        // does after each tap.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rlAboutUsClick).performClick();
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_About_Us.class.getName(), intent.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(Act_About_Us.class, intent).setup().get();
        assertTrue(Robo.texts(about.findViewById(android.R.id.content)).contains(settings.get("about_us").getAsString()));
    }
}
