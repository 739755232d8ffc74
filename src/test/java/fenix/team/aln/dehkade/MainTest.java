/*
 * Tests Act_Main's first load and the all-trainings list of Act_MyTrain against a StubServer
 * started and stopped around every test. Home's state is read from three views: llMain after a
 * successful answer, rlRetry after a failed one, rlSplash before either. The failure branches are
 * reached per path through answerStatus, answer and dropAfter, or by pointing the proxy elsewhere
 * with Robo.proxyTo. The list tests scroll to ask for later pages and check that rows, loading
 * views and the number of scroll listeners stay as expected.
 */
package fenix.team.aln.dehkade;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
        // Waits for either outcome, so one helper serves the success and the failure tests; the
        // callers check which one showed.
        assertTrue(Robo.idleUntil(() -> act.findViewById(R.id.llMain).getVisibility() == View.VISIBLE
                || act.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000));
        return act;
    }

    private static void logIn(String token) {
        // Only the token matters to these tests; the other session fields are fixed.
        new ClsSharedPreference(RuntimeEnvironment.getApplication()).createLoginSession(token, "", "نام", "خانوادگی", "09120000000");
    }

    @Test
    public void homeShowsTheServersTrainingsAndOpensItsEntries() throws Exception {
        // Plain http through a closed proxy port would fail and leave rlRetry shown, so reaching
        // llMain means firstpage went over https.
        System.setProperty("http.proxyPort", String.valueOf(Robo.closedPort())); // only https reaches the server
        Act_Main act = launch();
        // Robo.seed gives the data the server was filled with; the first training's name must
        // appear in home's list.
        String first = Robo.seed().getAsJsonArray("trainings").get(0).getAsJsonObject().get("name").getAsString();
        assertTrue(Robo.texts(act.findViewById(R.id.rvList_TrainAll)).contains(first));
        assertEquals(View.GONE, act.findViewById(R.id.rlRetry).getVisibility());
        // entries and screens are parallel arrays: the click at index i must start screens[i],
        // e.g. index 4, the profile entry, starts Act_login because no session is stored.
        int[] entries = {R.id.tv_MoreTrain, R.id.tv_MoreTrain_por, R.id.rlcontactClick, R.id.rlAboutUsClick, R.id.rlpRrofileClick, R.id.ivSearch};
        Class<?>[] screens = {Act_MoreTrain.class, Act_MyTrain.class, Act_Contact_Us.class, Act_About_Us.class, Act_login.class, Act_Search.class};
        for (int i = 0; i < entries.length; i++) {
            act.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this
            Intent started = shadowOf(act).getNextStartedActivity();
            // A click that starts nothing yields null here, so the assertion fails naming the
            // expected class instead of throwing a NullPointerException.
            assertEquals(screens[i].getName(), started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void noticesOpenTheirDialogs() {
        // Each token belongs to a seeded user whose firstpage answer carries a notice; home starts
        // Dialog_Error_998 for user 4 and Dialog_Error_999 for user 5.
        logIn("seed-token-user-4");
        assertEquals(Dialog_Error_998.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
        logIn("seed-token-user-5");
        assertEquals(Dialog_Error_999.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownOrFailingShowsRetryAndRetryLoadsHome() throws Exception {
        // First kind of failure: no connection at all, the proxy pointing at a closed port.
        Robo.proxyTo(Robo.closedPort());
        assertRetryShows(launch());

        // Restores the route to the server for the next two kinds: an HTTP 500, then a 200 whose
        // body has success 0 and a message.
        Robo.proxyTo(server.port());
        server.answerStatus("/api/v1/firstpage", 500);
        assertRetryShows(launch());
        server.answer("/api/v1/firstpage", 200, "{\"success\":0,\"msg\":\"خطا\"}");
        Act_Main act = launch();
        assertRetryShows(act);

        // The retry below must succeed, so this status 0 ends the failing answers set for
        // firstpage.
        server.answerStatus("/api/v1/firstpage", 0);
        // Retry reloads inside the same activity; no new activity is built.
        act.findViewById(R.id.tvRetry).performClick();
        final Act_Main home = act;
        assertTrue(Robo.idleUntil(() -> home.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        String first = Robo.seed().getAsJsonArray("trainings").get(0).getAsJsonObject().get("name").getAsString();
        assertTrue(Robo.texts(act.findViewById(R.id.rvList_TrainAll)).contains(first));
        assertEquals(View.GONE, act.findViewById(R.id.rlRetry).getVisibility());
    }

    /** All trainings: a later page that fails keeps the rows; a search the server fails shows retry. */
    @Test
    public void trainingsKeepTheRowsOfAFailingLaterPageAndAFailingSearchShowsRetry() throws Exception {
        // dropAfter with 1 lets the first trainingtypes request through and fails the later ones,
        // so the second page is the one that fails.
        server.dropAfter("/api/v1/trainingtypes", 1);
        // type more opens Act_MyTrain as the list of all trainings.
        final Act_MyTrain more = Robolectric.buildActivity(Act_MyTrain.class, new Intent().putExtra("type", "more")).setup().get();
        final RecyclerView rv = more.findViewById(R.id.rvListsearch);
        // A first page holds 10 rows.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10, 15000));
        // Scrolling far past the last row asks for the next page.
        rv.scrollBy(0, 5000);
        assertTrue(Robo.idleUntil(() -> more.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()), 15000));
        // After the failed page the list stays: shown, no retry view, no bottom loader, and still
        // the 10 rows of the first page.
        assertEquals(View.VISIBLE, more.findViewById(R.id.ll_main).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.rlRetry).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.pv_loadingbt).getVisibility());
        assertEquals(10, rv.getAdapter().getItemCount());

        // Now every search fails with 500; unlike a later page, a failing search replaces the list
        // with the retry view.
        server.answerStatus("/api/v1/trainingsearch", 500);
        SearchTest.type(more, R.id.etSearch, "پرورش");
        SearchTest.click(more, R.id.ivSearch);
        assertTrue(Robo.idleUntil(() -> more.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, more.findViewById(R.id.ll_main).getVisibility());
    }

    /** All trainings: a search's later page that fails keeps the results shown. */
    @Test
    public void aSearchKeepsItsResultsWhenALaterPageFails() throws Exception {
        server.dropAfter("/api/v1/trainingsearch", 1);
        final Act_MyTrain more = Robolectric.buildActivity(Act_MyTrain.class, new Intent().putExtra("type", "more")).setup().get();
        final RecyclerView rv = more.findViewById(R.id.rvListsearch);
        // Only trainingsearch is dropped here, so the plain list loads its pages normally.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 10, 15000));
        rv.scrollBy(0, 5000);
        // 12 trainings in all: a first page of 10 and a second of 2.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter().getItemCount() == 12, 15000));
        SearchTest.type(more, R.id.etSearch, "  "); // a blank search: every training, a full first page
        SearchTest.click(more, R.id.ivSearch);
        // The blank search is the one trainingsearch call let through, giving a first page of 10;
        // rlLoading gone marks its end.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter().getItemCount() == 10
                && more.findViewById(R.id.rlLoading).getVisibility() == View.GONE, 15000));
        // This later search page is the dropped request.
        rv.scrollBy(0, 5000);
        assertTrue(Robo.idleUntil(() -> more.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(View.VISIBLE, more.findViewById(R.id.ll_main).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.rlRetry).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.pv_loadingbt).getVisibility());
        assertEquals(10, rv.getAdapter().getItemCount());
        // the search's scroll listener replaced the list's
        assertEquals(1, SearchTest.scrollListeners(rv));
    }

    /** All trainings: retry after a later page found no network lists each training once. */
    @Test
    public void retryAfterALaterPageFoundNoNetworkListsEachTrainingOnce() throws Exception {
        // Stops after create so the network switch at the next step falls between the request for
        // the first page and the scroll.
        ActivityController<Act_MyTrain> controller = Robolectric.buildActivity(Act_MyTrain.class,
                new Intent().putExtra("type", "more")).create();
        SearchTest.network(false); // once the first page was asked for
        final Act_MyTrain more = controller.start().resume().visible().get();
        final RecyclerView rv = more.findViewById(R.id.rvListsearch);
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10, 15000));
        rv.scrollBy(0, 5000);
        // With no network the later page shows rlNoWifi, not the server-failure toast of the other
        // tests.
        assertTrue(Robo.idleUntil(() -> more.findViewById(R.id.rlNoWifi).getVisibility() == View.VISIBLE, 15000));
        SearchTest.network(true);
        // tvAll_tryconnection is the retry of the no-network view, clicked once the network is
        // back.
        SearchTest.click(more, R.id.tvAll_tryconnection);
        assertTrue(Robo.idleUntil(() -> more.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE
                && more.findViewById(R.id.rlLoading).getVisibility() == View.GONE, 15000));
        rv.scrollBy(0, 5000);
        // Waits for at least 12 and then asserts exactly 12, so a training listed twice after the
        // retry fails here.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter().getItemCount() >= 12
                && more.findViewById(R.id.pv_loadingbt).getVisibility() == View.GONE, 15000));
        assertEquals(12, rv.getAdapter().getItemCount());
        // The retry must leave a single scroll listener on the list.
        assertEquals(1, SearchTest.scrollListeners(rv));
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
        // Sets the fav_train flag and then pauses and resumes home; the test waits for llMain
        // again, treating this as a reload.
        new ClsSharedPreference(home.get()).setfav_train(true);
        home.pause().resume();
        assertTrue(Robo.idleUntil(() -> home.get().findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        // Right after the reload the slider is on its first page.
        assertEquals(0, slider.getCurrentItem());
        // 5500 ms of idle must move the slider by exactly one page after the reload, not two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals(1, slider.getCurrentItem());
        // Once home is destroyed the advancing must stop: six more seconds leave it on page 1.
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, slider.getCurrentItem());
    }
}
