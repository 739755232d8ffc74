/*
 * Drives the two search screens under Robolectric against a stub server that is started before
 * each test and stopped after it. A test clicks on one activity, builds the activity that click
 * started with TrainingTest.follow, and then polls Robo.idleUntil until the stub's answer has
 * reached the views. The static helpers type, click, network and scrollListeners are shared with
 * TrainingTest and WalletTest. A search needs type before click on the search icon, because the
 * click handler reads the field's text.
 */
package fenix.team.aln.dehkade;

import java.lang.reflect.Field;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;


import java.util.Arrays;
import java.util.HashSet;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching the trainings: the search screen from home, and the search box of "more". */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Created in start and stopped in stop, so no stub state carries from one test to the next;
     * aFailingLaterPageKeepsTheResults uses it to make later requests fail.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Robo.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Types into the field as a user who tapped it: it has the activity's focus. */
    static void type(Activity activity, int field, String text) {
        EditText edit = activity.findViewById(field);
        edit.requestFocus();
        // Robolectric does not track window focus by itself, so the shadow is told which view
        // getCurrentFocus should return; code that asks for the focused view then finds this
        // field.
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(text);
    }

    /** Clicks after the looper ran, so ButterKnife's debouncing lets the click through. */
    static void click(Activity activity, int view) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick runs the click listener synchronously on this thread, so whatever the
        // listener starts is queued by the time this method returns.
        activity.findViewById(view).performClick();
    }

    /** Turns the device's mobile network on or off. */
    static void network(boolean on) {
        // The shadow of the application's ConnectivityManager, whose network answers replace what
        // the app would otherwise see.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        // The state pair is CONNECTED/CONNECTED when on and DISCONNECTED/DISCONNECTED when off;
        // the subtype is 0 and the network is marked available in both cases.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // With the network off, the active network is null, so getActiveNetworkInfo returns null
        // the way it does on a device without a connection.
        network.setActiveNetworkInfo(on ? mobile : null);
    }

    /** The load-more listeners on the list. */
    static int scrollListeners(RecyclerView rv) throws Exception {
        // Reads RecyclerView's private listener list by reflection, because there is no public way
        // to count the added OnScrollListeners; a renamed field makes this throw
        // NoSuchFieldException.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(rv)).size();
    }

    @Test
    public void searchShowsOnlyMatchesOrTheEmptyView() throws Exception {
        Act_Main main = TrainingTest.home();
        click(main, R.id.ivSearch);
        final Act_Search search = TrainingTest.follow(main, Act_Search.class);
        final RecyclerView rv = search.findViewById(R.id.rv_searchlist);
        // The search word sits in the field before the icon's click listener runs.
        type(search, R.id.edt_search, "پرورش");
        click(search, R.id.ivSearch);
        // rlMain becoming visible alone is not enough, because the rows are bound later; the test
        // also waits for a non-empty adapter.
        assertTrue(Robo.idleUntil(() -> search.findViewById(R.id.rlMain).getVisibility() == View.VISIBLE
                && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 15000));
        // Comparing as sets ignores row order and keeps a repeated text only once, so a price
        // label shared by two rows counts once.
        assertEquals(new HashSet<>(Arrays.asList("پرورش زنبور عسل", "رایگان", "پرورش قارچ خوراکی",
                "پرورش ماهی قزل آلا", "60000 تومان", "پرورش مرغ بومی", "25000 تومان")), new HashSet<>(Robo.texts(rv)));

        type(search, R.id.edt_search, "سیب");
        click(search, R.id.ivSearch);
        final TextView empty = search.findViewById(R.id.tvNotItem);
        // The empty state is detected by tvNotItem holding the no_item_train string, and not by a
        // count, because the count would already be zero while the request is still pending.
        assertTrue(Robo.idleUntil(() -> search.findViewById(R.id.rlMain).getVisibility() == View.VISIBLE
                && empty.getText().toString().equals(search.getString(R.string.no_item_train)), 15000));
        // Zero rows show that the second search replaced the first search's rows instead of
        // appending to them.
        assertEquals(0, rv.getAdapter().getItemCount());
        // a second search replaces the load-more listener of the first, so a scroll loads each page once
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(rv)).size());
    }

    /** "More" has its own search box: the first tap opens it, a short word is refused, closing lists all again. */
    @Test
    public void moreSearchBox() throws Exception {
        Act_Main main = TrainingTest.home();
        click(main, R.id.tv_MoreTrain);
        final Act_MoreTrain more = TrainingTest.follow(main, Act_MoreTrain.class);
        final RecyclerView rv = more.findViewById(R.id.rvListsearch);
        // Twelve is the full list, the same count the close at the end waits for.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 12, 15000));
        click(more, R.id.ivSearch);
        // The first tap on the icon only opens the box; the word is typed after it.
        assertEquals(View.VISIBLE, more.findViewById(R.id.etSearch).getVisibility());
        type(more, R.id.etSearch, "د");
        click(more, R.id.ivSearch);
        // The one-letter word is refused with this toast, so the list is not searched.
        assertEquals("حداقل دو حرف وارد نمایید", ShadowToast.getTextOfLatestToast());
        type(more, R.id.etSearch, "درختان");
        click(more, R.id.ivSearch);
        // The two matches, compared in order below as name and price per row.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter().getItemCount() == 2, 15000));
        assertEquals(Arrays.asList("کاشت درختان میوه", "40000 تومان", "هرس درختان", "20000 تومان"), Robo.texts(rv));
        click(more, R.id.iv_CloseSearch);
        // Closing the box lists all twelve again.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter().getItemCount() == 12, 15000));
    }

    /** A later page of results that fails keeps the results shown and hides its loader. */
    @Test
    public void aFailingLaterPageKeepsTheResults() throws Exception {
        // The stub answers the first request to this path and drops the ones after it, so the
        // first page loads and the next one fails.
        server.dropAfter("/api/v1/trainingsearch", 1);
        // The search screen is built directly, without home, since only its own requests matter
        // here.
        final Act_Search search = Robolectric.buildActivity(Act_Search.class).setup().get();
        final RecyclerView rv = search.findViewById(R.id.rv_searchlist);
        type(search, R.id.edt_search, "  "); // a blank search: every training, a full first page
        click(search, R.id.ivSearch);
        // Ten rows is a full first page, which is what lets a scroll ask for a second page.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10, 15000));
        // Scrolling far past the content reaches the end of the list, which starts the load of the
        // next page.
        rv.scrollBy(0, 5000);
        // The failure of that page shows up as the server-failure toast.
        assertTrue(Robo.idleUntil(() -> search.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The results stay on screen, the retry view stays hidden and the bottom loader is hidden
        // again, while the first page's ten rows remain.
        assertEquals(View.VISIBLE, search.findViewById(R.id.rlMain).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rlRetry).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.pv_loadingbt).getVisibility());
        assertEquals(10, rv.getAdapter().getItemCount());
    }
}
