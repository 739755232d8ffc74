package fenix.team.aln.dehkade;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.time.Duration;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.dialog.Dialog_Error_998;
import fenix.team.aln.dehkade.dialog.Dialog_Error_999;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the home page filled from the server's firstpage, its notices, or the retry view. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Robo.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Act_Main launch() {
        final Act_Main act = Robolectric.buildActivity(Act_Main.class).setup().get();
        assertTrue(Robo.idleUntil(() -> act.findViewById(R.id.llMain).getVisibility() == View.VISIBLE
                || act.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000));
        return act;
    }

    private static void logIn(String token) {
        new ClsSharedPreference(RuntimeEnvironment.getApplication()).createLoginSession(token, "", "نام", "خانوادگی", "09120000000");
    }

    @Test
    public void homeShowsTheServersTrainingsAndOpensItsEntries() throws Exception {
        System.setProperty("http.proxyPort", String.valueOf(Robo.closedPort())); // only https reaches the server
        Act_Main act = launch();
        String first = Robo.seed().getAsJsonArray("trainings").get(0).getAsJsonObject().get("name").getAsString();
        assertTrue(Robo.texts(act.findViewById(R.id.rvList_TrainAll)).contains(first));
        assertEquals(View.GONE, act.findViewById(R.id.rlRetry).getVisibility());
        int[] entries = {R.id.tv_MoreTrain, R.id.tv_MoreTrain_por, R.id.rlcontactClick, R.id.rlAboutUsClick, R.id.rlpRrofileClick, R.id.ivSearch};
        Class<?>[] screens = {Act_MoreTrain.class, Act_MyTrain.class, Act_Contact_Us.class, Act_About_Us.class, Act_login.class, Act_Search.class};
        for (int i = 0; i < entries.length; i++) {
            act.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this
            Intent started = shadowOf(act).getNextStartedActivity();
            assertEquals(screens[i].getName(), started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void noticesOpenTheirDialogs() {
        logIn("seed-token-user-4");
        assertEquals(Dialog_Error_998.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
        logIn("seed-token-user-5");
        assertEquals(Dialog_Error_999.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownOrFailingShowsRetryAndRetryLoadsHome() throws Exception {
        Robo.proxyTo(Robo.closedPort());
        assertRetryShows(launch());

        final boolean[] answer500 = {true};
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"success\":0,\"msg\":\"خطا\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(answer500[0] ? 500 : 200, answer500[0] ? -1 : body.length);
            if (!answer500[0]) exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        Act_Main act;
        try {
            Robo.proxyTo(failing.getAddress().getPort());
            assertRetryShows(launch());
            answer500[0] = false;
            act = launch();
            assertRetryShows(act);
        } finally {
            failing.stop(0);
        }

        Robo.proxyTo(server.port());
        act.findViewById(R.id.tvRetry).performClick();
        final Act_Main home = act;
        assertTrue(Robo.idleUntil(() -> home.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        String first = Robo.seed().getAsJsonArray("trainings").get(0).getAsJsonObject().get("name").getAsString();
        assertTrue(Robo.texts(act.findViewById(R.id.rvList_TrainAll)).contains(first));
        assertEquals(View.GONE, act.findViewById(R.id.rlRetry).getVisibility());
    }

    /** What the user sees after a failing answer: the retry view, not the splash over it. */
    private static void assertRetryShows(Act_Main act) {
        assertEquals(View.GONE, act.findViewById(R.id.rlSplash).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.rlRetry).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.llMain).getVisibility());
    }

    @Test
    public void sliderAdvancesOnePageAfterAReloadAndStopsOnceHomeCloses() {
        ActivityController<Act_Main> home = Robolectric.buildActivity(Act_Main.class).setup();
        ViewPager slider = home.get().findViewById(R.id.view_pager_slider);
        assertTrue(Robo.idleUntil(() -> home.get().findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        new ClsSharedPreference(home.get()).setfav_train(true);
        home.pause().resume();
        assertTrue(Robo.idleUntil(() -> home.get().findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        assertEquals(0, slider.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals(1, slider.getCurrentItem());
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, slider.getCurrentItem());
    }
}
