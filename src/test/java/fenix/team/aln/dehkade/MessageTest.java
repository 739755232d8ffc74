/*
 * Tests the message screens for a user whose session is seeded before each test, against a
 * StubServer started around it. The first test goes from home to Act_Pm's list, opens one message
 * in Act_Pm_Single and comes back to a new home, checking the unread count before and after. The
 * second makes Act_Pm's first load fail and checks that retry leaves the list with one scroll
 * listener.
 */
package fenix.team.aln.dehkade;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages: the list with its unread markers, one opened and read, the home badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        LoginTest.enableClicks();
        server = Robo.startServer();
        // User 1 is expected to have two unread messages, as the badge check and the row count
        // below assume.
        new ClsSharedPreference(RuntimeEnvironment.getApplication())
                .createLoginSession("seed-token-user-1", "10001", "علی", "رضایی", "98*9120000001");
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The home page once firstpage answered; returns its message badge. */
    private static TextView homeBadge(final Act_Main main) {
        assertTrue(Robo.idleUntil(() -> main.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        return main.findViewById(R.id.tvCountMessage);
    }

    @Test
    public void openingAMessageMarksItReadAndTheBadgeDrops() throws Exception {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // The badge shows the unread count once firstpage has answered.
        assertEquals("2", homeBadge(main).getText().toString());

        main.findViewById(R.id.rlpmClick).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Pm.class.getName(), list.getComponent().getClassName());
        Act_Pm pm = Robolectric.buildActivity(Act_Pm.class, list).setup().get();
        final RecyclerView rows = pm.findViewById(R.id.rvList);
        // Waits on the laid-out child count, since the rows' views are read next.
        assertTrue(Robo.idleUntil(() -> rows.getChildCount() == 2, 15000));
        // Message 1 of the seed is the one opened from row 0 below, so the list shows the later
        // message first.
        String latest = Robo.seed().getAsJsonArray("messages").get(1).getAsJsonObject().get("title").getAsString();
        String first = Robo.seed().getAsJsonArray("messages").get(0).getAsJsonObject().get("title").getAsString();
        assertTrue(Robo.texts(rows).contains(latest));
        assertTrue(Robo.texts(rows).contains(first));
        for (int i = 0; i < 2; i++) {
            // Both messages start unread, so each row's tvCountProduct marker is shown.
            assertEquals(View.VISIBLE, rows.getChildAt(i).findViewById(R.id.tvCountProduct).getVisibility());
        }

        rows.getChildAt(0).findViewById(R.id.rlClick).performClick();
        Intent one = shadowOf(pm).getNextStartedActivity();
        assertEquals(Act_Pm_Single.class.getName(), one.getComponent().getClassName());
        final Act_Pm_Single single = Robolectric.buildActivity(Act_Pm_Single.class, one).setup().get();
        final TextView title = single.findViewById(R.id.tvTitle_Message);
        assertTrue(Robo.idleUntil(() -> latest.equals(title.getText().toString()), 15000));
        // Opening the message lowers the stored count from 2 to 1.
        assertEquals(1, new ClsSharedPreference(single).getMessageCount());

        // A fresh home shows the lowered count.
        assertEquals("1", homeBadge(Robolectric.buildActivity(Act_Main.class).setup().get()).getText().toString());
    }

    @Test
    public void theMessagesRetriedKeepOneLoadMoreListener() throws Exception {
        // A closed port makes Act_Pm's first load fail and show rlRetry.
        Robo.proxyTo(Robo.closedPort());
        final Act_Pm pm = Robolectric.buildActivity(Act_Pm.class).setup().get();
        assertTrue(Robo.idleUntil(() -> pm.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000));
        Robo.proxyTo(server.port());
        pm.findViewById(R.id.tvTry_Connection).performClick();
        final RecyclerView rows = pm.findViewById(R.id.rvList);
        assertTrue(Robo.idleUntil(() -> rows.getChildCount() == 2, 15000));
        // The retry must leave a single scroll listener on the list.
        assertEquals(1, DiscussTest.scrollListeners(rows));
    }
}
