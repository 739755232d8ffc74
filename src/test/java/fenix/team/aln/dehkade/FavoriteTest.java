/*
 * Robolectric tests for liking a training, a course and a file, and for the favourites screen,
 * whose ViewPager holds the tabs Frg_Fav_Train, Frg_Fav_Course and Frg_Fav_File. start() turns on
 * clicks through LoginTest, starts the server and stores a login session for seed user 2, so every
 * screen acts as that user. Two tests point requests elsewhere with Robo.proxyTo: one at a closed
 * port, to make each tab show its retry view, and one at a socket that never answers, to check
 * that failures arriving after the screen is destroyed change nothing. stop() drains the main
 * looper before the server goes down, so queued callbacks still find it running.
 */
package fenix.team.aln.dehkade;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.fragment.Frg_Fav_Course;
import fenix.team.aln.dehkade.fragment.Frg_Fav_File;
import fenix.team.aln.dehkade.fragment.Frg_Fav_Train;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Liking a training, a course and a file, and the favourites screen's three tabs. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    /**
     * The toast text that like() waits for after each heart click.
     */
    private static final String ADDED = "به ليست علاقه مندي اضافه شد";

    private StubServer server;

    @Before
    public void start() throws Exception {
        LoginTest.enableClicks();
        server = Robo.startServer();
        new ClsSharedPreference(RuntimeEnvironment.getApplication())
                .createLoginSession("seed-token-user-2", "10002", "مریم", "احمدی", "98*9120000002");
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static void like(View heart) {
        // Cleared first so that a toast left from an earlier like cannot satisfy the wait below.
        ShadowToast.reset();
        heart.performClick();
        assertTrue(Robo.idleUntil(() -> ADDED.equals(ShadowToast.getTextOfLatestToast()), 15000));
    }

    /** Whether the tab's fragment lists the name. */
    private static boolean lists(Act_Favorite act, Class<? extends Fragment> tab, String name) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // The first fragment of the tab's class that has a view decides the result; fragments
            // without a view are skipped, and false is returned when none match.
            if (tab.isInstance(f) && f.getView() != null) return Robo.texts(f.getView()).contains(name);
        }
        return false;
    }

    @Test
    public void likedItemsAreListedUnderTheirTabs() throws Exception {
        // The main screen is built first because the favourites screen is opened later by a click
        // on it.
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        Intent train = new Intent(RuntimeEnvironment.getApplication(), Act_Train_Single.class)
                .putExtra("id_training", 1).putExtra("type_train", "all");
        final Act_Train_Single training = Robolectric.buildActivity(Act_Train_Single.class, train).setup().get();
        // The heart icon appears only after the training has loaded, so the click waits for it.
        assertTrue(Robo.idleUntil(() -> training.findViewById(R.id.ivFavorit).getVisibility() == View.VISIBLE, 15000));
        like(training.findViewById(R.id.rl_fav));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent course = new Intent(RuntimeEnvironment.getApplication(), Act_Course_Single.class).putExtra("id_course", 1);
        final Act_Course_Single single = Robolectric.buildActivity(Act_Course_Single.class, course).setup().get();
        final RecyclerView files = single.findViewById(R.id.rvListFiles);
        // Waits until the file rows exist and the course's heart is visible, since both are
        // clicked next.
        assertTrue(Robo.idleUntil(() -> files.getChildCount() > 0
                && single.findViewById(R.id.ivFavorit).getVisibility() == View.VISIBLE, 15000));
        like(single.findViewById(R.id.ivFavorit));
        // Likes the first file row's heart, separate from the course's own heart.
        like(files.getChildAt(0).findViewById(R.id.ivFavorit));

        main.findViewById(R.id.rlFavoriteClick).performClick();
        // The click only records the intent; the test checks it targets Act_Favorite and then
        // builds that screen from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Favorite.class.getName(), intent.getComponent().getClassName());
        final Act_Favorite act = Robolectric.buildActivity(Act_Favorite.class, intent).setup().get();
        final ViewPager pager = act.findViewById(R.id.vpFavorite);
        // The test expects the liked training, course and file to be the first entry of each seed
        // array.
        String trainingName = Robo.seed().getAsJsonArray("trainings").get(0).getAsJsonObject().get("name").getAsString();
        String courseName = Robo.seed().getAsJsonArray("courses").get(0).getAsJsonObject().get("name").getAsString();
        String fileName = Robo.seed().getAsJsonArray("files").get(0).getAsJsonObject().get("name").getAsString();
        assertTrue(Robo.idleUntil(() -> lists(act, Frg_Fav_Train.class, trainingName), 15000));
        // Moving the pager to pages 1 and 2 brings up those tabs, so each tab's list can load and
        // be checked.
        pager.setCurrentItem(1);
        assertTrue(Robo.idleUntil(() -> lists(act, Frg_Fav_Course.class, courseName), 15000));
        pager.setCurrentItem(2);
        assertTrue(Robo.idleUntil(() -> lists(act, Frg_Fav_File.class, fileName), 15000));
    }

    /** The favourites screen's tab of this type. */
    private static Fragment tab(Act_Favorite act, Class<? extends Fragment> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // Fails the test with the fragment's class name when no fragment of that type is attached.
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * In the order of the pager's pages 0 to 2.
     */
    private static final List<Class<? extends Fragment>> TABS =
            Arrays.asList(Frg_Fav_Train.class, Frg_Fav_Course.class, Frg_Fav_File.class);

    /** Opens the favourites with every tab's first page asked for. */
    private static ActivityController<Act_Favorite> openAllTabs() {
        ActivityController<Act_Favorite> controller = Robolectric.buildActivity(Act_Favorite.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.vpFavorite);
        // Moving through pages 1 and 2 makes each tab issue its first request.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        return controller;
    }

    @Test
    public void retriedTabsLoadMoreOncePerScroll() throws Exception {
        // Every first request fails, so each tab shows its retry view.
        Robo.proxyTo(Robo.closedPort());
        final Act_Favorite act = openAllTabs().get();
        for (Class<? extends Fragment> type : TABS) {
            final View tab = tab(act, type).getView();
            assertTrue(Robo.idleUntil(() -> tab.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000));
        }
        // Requests go back to the running server, so the retries succeed.
        Robo.proxyTo(server.port());
        // Reflection reads RecyclerView's private list of scroll listeners to count how many each
        // retry leaves attached.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        List<Integer> counts = new ArrayList<>();
        for (Class<? extends Fragment> type : TABS) {
            final View tab = tab(act, type).getView();
            // Pending main-thread work is run before the click, so earlier callbacks cannot affect
            // this tab's count.
            shadowOf(Looper.getMainLooper()).idle();
            tab.findViewById(R.id.tvRetry).performClick();
            // Nothing is liked in this test, so a finished load hides the spinner and shows the
            // empty view.
            assertTrue(Robo.idleUntil(() -> tab.findViewById(R.id.rlLoading).getVisibility() == View.GONE
                    && tab.findViewById(R.id.tvNotItem).getVisibility() == View.VISIBLE, 15000));
            counts.add(((List<?>) listeners.get(tab.findViewById(R.id.rvList))).size());
        }
        // each retry's load-more listener replaces the first load's, so a scroll asks for one page
        assertEquals(Arrays.asList(1, 1, 1), counts);
    }

    @Test
    public void failuresAfterLeavingTheFavouritesAreIgnored() throws Exception {
        // a server that takes the requests and answers none until it goes down
        ServerSocket silent = new ServerSocket(0);
        // Every tab's request connects and then waits with no reply.
        Robo.proxyTo(silent.getLocalPort());
        ActivityController<Act_Favorite> controller = openAllTabs();
        List<View> retries = new ArrayList<>();
        for (Class<? extends Fragment> type : TABS) {
            // The retry views are kept now, since the fragments go away with the screen.
            retries.add(tab(controller.get(), type).getView().findViewById(R.id.rlRetry));
        }
        controller.get().finish();
        controller.pause().stop().destroy();
        // it goes down after the screen is gone: the three tabs' requests fail
        silent.close();
        // The OkHttpClient behind ApiClient's Retrofit client shows whether any call is still
        // running.
        final OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        // Zero running calls means all three requests have failed after the socket closed.
        assertTrue(Robo.idleUntil(() -> client.dispatcher().runningCallsCount() == 0, 15000));
        // Runs any failure callbacks that were queued on the main thread before the retry views
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (View retry : retries) {
            assertEquals(View.GONE, retry.getVisibility());
        }
    }
}
