package fenix.team.aln.dehkade;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start: the home page filled from the server's firstpage, or the retry view. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void homeShowsTheServersTrainings() throws Exception {
        StubServer server = Robo.startServer();
        try {
            final Act_Main act = Robolectric.buildActivity(Act_Main.class).setup().get();
            assertTrue(Robo.idleUntil(() -> act.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
            String first = Robo.seed().getAsJsonArray("trainings").get(0).getAsJsonObject().get("name").getAsString();
            assertTrue(Robo.texts(act.findViewById(R.id.rvList_TrainAll)).contains(first));
            assertEquals(View.GONE, act.findViewById(R.id.rlRetry).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void serverDownShowsRetry() throws Exception {
        Robo.proxyTo(Robo.closedPort());
        final Act_Main act = Robolectric.buildActivity(Act_Main.class).setup().get();
        assertTrue(Robo.idleUntil(() -> act.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, act.findViewById(R.id.llMain).getVisibility());
    }
}
