/*
 * Drives the discussion screens against the stub server, building each activity by hand from the
 * intent the previous screen started, because Robolectric starts none itself. Robo.idleUntil waits
 * on the main looper for the network answers. setUp gives every test the state the course page
 * expects: storage marked mounted, a created local database, a logged-in user, and storage and
 * wake-lock permissions already granted. Besides the main flow, the tests cover a space-only
 * question, error statuses, a closed port, a lost network, late answers reaching removed fragments
 * or superseded searches, and lists that must keep a single load-more listener.
 */
package fenix.team.aln.dehkade;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.dialog.Dialog_Ok_Msg;
import fenix.team.aln.dehkade.fragment.Frg_Last_Question;
import fenix.team.aln.dehkade.fragment.Frg_My_Question;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course's discussions: asking with images, the two lists, search, votes and the empty question. */
@RunWith(RobolectricTestRunner.class)
public class DiscussTest {

    /**
     * A new stub per test; answerStatus changes made by one test end with stop in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Robo.startServer();
        // Storage is reported mounted before any screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new DbAdapter(RuntimeEnvironment.getApplication()).createDatabase(); // as Act_Main does at start
        // The token is also the one the direct API calls below pass, so questions sent that way
        // belong to this same user.
        new ClsSharedPreference(RuntimeEnvironment.getApplication())
                .createLoginSession("seed-token-user-1", "10001", "علی", "رضایی", "09120000001");
        // granted as the user does at the course page's first opening, so it asks for none
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void askWithTwoImagesThenListSearchAndVote() throws Exception {
        // The course screen's discussion entry opens Act_Discus on the course.
        final Act_Course_Single course = Robolectric.buildActivity(Act_Course_Single.class,
                new Intent().putExtra("id_course", 1)).setup().get();
        // The tap repeats each time the condition is checked, until it queues a start, so the test
        // does not depend on when the course page finishes loading.
        assertTrue(Robo.idleUntil(() -> {
            click(course.findViewById(R.id.ll_question));
            return shadowOf(course).peekNextStartedActivity() != null;
        }, 15000));
        // get removes the intent from the queue, unlike the peek above.
        Intent toDiscus = shadowOf(course).getNextStartedActivity();
        assertEquals(Act_Discus.class.getName(), toDiscus.getComponent().getClassName());

        Act_Discus discus = Robolectric.buildActivity(Act_Discus.class, toDiscus).setup().get();
        ((ViewPager) discus.findViewById(R.id.vpDiscus)).setCurrentItem(1);
        // The fragment is found by type, not by pager position, after the second page is selected.
        final View my = fragment(discus, Frg_My_Question.class).getView();
        // The user's list must finish loading before the send row is tapped.
        assertTrue(Robo.idleUntil(() -> my.findViewById(R.id.llLoading).getVisibility() == View.GONE, 15000));
        click(my.findViewById(R.id.rl_send_question));
        Intent toSend = shadowOf(discus).getNextStartedActivity();
        assertEquals(Act_SendComment.class.getName(), toSend.getComponent().getClassName());

        // Write the question, attach two images and send it.
        final Act_SendComment send = Robolectric.buildActivity(Act_SendComment.class, toSend).setup().get();
        ((EditText) send.findViewById(R.id.edtComment)).setText("آبیاری گلخانه در زمستان چگونه است؟");
        // Each picked image adds one row, and the adapter is expected to hold one row more than
        // the images: 2 rows after the first, 3 after the second.
        for (int i = 1; i <= 2; i++) {
            pickImage(send, i);
            // A final copy of i for the lambda.
            final int count = i;
            assertTrue(Robo.idleUntil(() -> ((RecyclerView) send.findViewById(R.id.rv_list)).getAdapter().getItemCount() == count + 1, 15000));
        }
        click(send.findViewById(R.id.tvsubmitComment));
        // Sending is asynchronous, so the test waits until the answer queues the confirmation
        // screen.
        assertTrue(Robo.idleUntil(() -> shadowOf(send).peekNextStartedActivity() != null, 15000));
        Intent toOk = shadowOf(send).getNextStartedActivity();
        assertEquals(Dialog_Ok_Msg.class.getName(), toOk.getComponent().getClassName());

        // The confirmation leads back to the discussions, on the user's own questions.
        Dialog_Ok_Msg ok = Robolectric.buildActivity(Dialog_Ok_Msg.class, toOk).setup().get();
        click(ok.findViewById(R.id.tv_return));
        // The return button's intent leads back to the discussions, built here as a new activity.
        Intent back = shadowOf(ok).getNextStartedActivity();
        final Act_Discus again = Robolectric.buildActivity(Act_Discus.class, back).setup().get();
        final String question = "آبیاری گلخانه در زمستان چگونه است؟";
        // The new question must appear in both lists, first the user's own and then all questions.
        assertTrue(Robo.idleUntil(() -> Robo.texts(list(again, Frg_My_Question.class)).contains(question), 15000));
        final View all = fragment(again, Frg_Last_Question.class).getView();
        assertTrue(Robo.idleUntil(() -> Robo.texts(all.findViewById(R.id.rvList)).contains(question), 15000));

        // Its two images open in the viewer.
        View row = row(all.findViewById(R.id.rvList), question);
        // The viewer gets the image addresses as a string-list extra; two were attached, so two
        // come back.
        click(row.findViewById(R.id.rlShowPic));
        Intent toPics = shadowOf(again).getNextStartedActivity();
        assertEquals(2, toPics.getStringArrayListExtra("img_url").size());
        Act_ShowPic_adpter pics = Robolectric.buildActivity(Act_ShowPic_adpter.class, toPics).setup().get();
        // The viewer shows one page per address in the intent.
        assertEquals(2, ((ViewPager) pics.findViewById(R.id.pager)).getAdapter().getCount());

        // A vote counts once.
        click(row.findViewById(R.id.ivlike));
        // The row is looked up again on each check, because the list may bind a different view to
        // it after the vote.
        assertTrue(Robo.idleUntil(() -> "1".equals(((TextView) row(all.findViewById(R.id.rvList), question).findViewById(R.id.tvLike)).getText().toString()), 15000));

        // Search finds it by a word.
        EditText search = (EditText) all.findViewById(R.id.etSearch);
        // The typed word travels to Act_Search_Discus in the intent that ivSearch starts.
        search.setText("زمستان");
        click(all.findViewById(R.id.ivSearch));
        Intent toSearch = shadowOf(again).getNextStartedActivity();
        final Act_Search_Discus found = Robolectric.buildActivity(Act_Search_Discus.class, toSearch).setup().get();
        assertTrue(Robo.idleUntil(() -> Robo.texts(found.findViewById(R.id.rvListItem)).contains(question), 15000));
        // Exactly one result for the word.
        assertEquals(1, ((RecyclerView) found.findViewById(R.id.rvListItem)).getAdapter().getItemCount());
        // The vote made above shows in the search result too, so the count comes from the server,
        // not from the first list's row.
        assertEquals("1", ((TextView) row(found.findViewById(R.id.rvListItem), question).findViewById(R.id.tvLike)).getText().toString());
    }

    @Test
    public void emptyQuestionIsRefused() throws Exception {
        // Opened directly with a course id; a text of spaces only must count as empty.
        final Act_SendComment send = Robolectric.buildActivity(Act_SendComment.class,
                new Intent().putExtra("id_course", 1)).setup().get();
        ((EditText) send.findViewById(R.id.edtComment)).setText("   ");
        click(send.findViewById(R.id.tvsubmitComment));
        // The condition never holds; this only runs the looper for 300 ms.
        Robo.idleUntil(() -> false, 300);
        assertEquals("ابتدا متن پرسش خود را وارد نمایید", ShadowToast.getTextOfLatestToast());
        // Nothing was started: no confirmation and no other screen.
        assertNull(shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void theSearchScreensOwnSearchRunsWithNothingFocused() throws Exception {
        // Opened straight with a search word, the screen runs that search by itself.
        final Act_Search_Discus found = Robolectric.buildActivity(Act_Search_Discus.class,
                new Intent().putExtra("id_course", 1).putExtra("search", "پوشش")).setup().get();
        final RecyclerView rv = (RecyclerView) found.findViewById(R.id.rvListItem);
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 15000));
        // After setup no view has focus, and the search button below must work from that state.
        assertNull(found.getCurrentFocus());
        click(found.findViewById(R.id.ivSearch));
        // The loading panel is hidden and the same question is shown again.
        assertTrue(Robo.idleUntil(() -> found.findViewById(R.id.rlLoading).getVisibility() == View.GONE
                && Robo.texts(rv).contains("برای گلخانه کوچک خانگی چه پوششی بهتر است؟"), 15000));
    }

    @Test
    public void aVoteTheServerAnswersWithAnErrorStatusLeavesTheCount() throws Exception {
        final Act_Discus discus = Robolectric.buildActivity(Act_Discus.class,
                new Intent().putExtra("id_course", 1)).setup().get();
        final View all = fragment(discus, Frg_Last_Question.class).getView();
        final String question = "برای گلخانه کوچک خانگی چه پوششی بهتر است؟";
        assertTrue(Robo.idleUntil(() -> Robo.texts(all.findViewById(R.id.rvList)).contains(question), 15000));
        // From here the vote endpoint answers 500. The list was already loaded, so only the vote
        // is affected.
        server.answerStatus("/api/v1/submitvotediscuss", 500);
        final View row = row(all.findViewById(R.id.rvList), question);
        click(row.findViewById(R.id.ivlike));
        // Waits until the like icon is visible again, which is when the failed vote has been
        // handled.
        assertTrue(Robo.idleUntil(() -> row.findViewById(R.id.ivlike).getVisibility() == View.VISIBLE, 15000));
        // The error status is reported with the server-error string as a toast.
        assertEquals(discus.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());
        // The count shown before the vote stays.
        assertEquals("1", ((TextView) row.findViewById(R.id.tvLike)).getText().toString());
    }

    @Test
    public void aQuestionListRemovedBeforeItsAnswerCameTakesItQuietly() throws Exception {
        LoginTest.enableClicks();
        // First a server that is down (the call fails), then one that answers an error status.
        for (int round = 0; round < 2; round++) {
            // Round 0 sends requests to a closed port so the call fails; round 1 goes back to the
            // stub, which answers 500 for the question list.
            if (round == 0) {
                Robo.proxyTo(Robo.closedPort());
            } else {
                Robo.proxyTo(server.port());
                server.answerStatus("/api/v1/discusscoursesinglev2", 500);
            }
            final Act_Discus discus = Robolectric.buildActivity(Act_Discus.class,
                    new Intent().putExtra("id_course", 1)).setup().get();
            final Fragment all = fragment(discus, Frg_Last_Question.class);
            // Both kinds of failure end on the retry panel of the all-questions list.
            assertTrue(Robo.idleUntil(() -> all.getView().findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000));
            // The user's questions and all questions once more are asked for, and both lists are
            // removed while the activity stays, before the answers come.
            ((ViewPager) discus.findViewById(R.id.vpDiscus)).setCurrentItem(1);
            // performClick returns true only when a click listener ran, so this also asserts that
            // retry is wired; it sends the request again.
            assertTrue(all.getView().findViewById(R.id.tvRetry).performClick());
            Fragment my = fragment(discus, Frg_My_Question.class);
            // commitNow removes both fragments at once, while both requests are still pending.
            discus.getSupportFragmentManager().beginTransaction().remove(all).remove(my).commitNow();
            // Gives the late answers time to reach the removed fragments.
            Robo.idleUntil(() -> false, 500);
            // The fragments must stay detached and the activity must stay open after their answers
            // arrived.
            assertFalse(all.isAdded() || my.isAdded() || discus.isFinishing());
        }
    }

    @Test
    public void aSearchShowsOnlyItsOwnAnswerAndKeepsOneLoadMoreListener() throws Exception {
        final Act_Search_Discus found = Robolectric.buildActivity(Act_Search_Discus.class,
                new Intent().putExtra("id_course", 1).putExtra("search", "پوشش")).setup().get();
        final RecyclerView rv = (RecyclerView) found.findViewById(R.id.rvListItem);
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 15000));
        // A word that finds the question is searched, and before its answer came one that finds nothing.
        EditText field = (EditText) found.findViewById(R.id.etSearch);
        field.setText("گلخانه");
        // Two searches back to back: the second starts before the first has answered, so only the
        // second's empty result may show.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        field.setText("زمستان");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Robo.idleUntil(() -> found.findViewById(R.id.rlLoading).getVisibility() == View.GONE, 15000));
        // Another 500 ms, so the earlier search's answer has arrived before the checks.
        Robo.idleUntil(() -> false, 500);
        // The no-item text and an empty adapter show that the later search's answer is the one
        // displayed.
        assertEquals(View.VISIBLE, found.findViewById(R.id.tvNotItem).getVisibility());
        assertEquals(0, rv.getAdapter().getItemCount());
        // Exactly one listener after the two searches: searching must not add another load-more
        // listener.
        assertEquals(1, scrollListeners(rv));
    }

    @Test
    public void allQuestionsRetriedKeepOneLoadMoreListener() throws Exception {
        LoginTest.enableClicks();
        // The first load goes to a closed port so that it fails and shows retry.
        Robo.proxyTo(Robo.closedPort());
        final Act_Discus discus = Robolectric.buildActivity(Act_Discus.class,
                new Intent().putExtra("id_course", 1)).setup().get();
        final View all = fragment(discus, Frg_Last_Question.class).getView();
        assertTrue(Robo.idleUntil(() -> all.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000));
        // Back to the stub before the retry tap.
        Robo.proxyTo(server.port());
        click(all.findViewById(R.id.tvRetry));
        final RecyclerView rv = (RecyclerView) all.findViewById(R.id.rvList);
        // The stub's list for course 1 holds one question.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 15000));
        // A failed load followed by a retry must leave one listener, not one per attempt.
        assertEquals(1, scrollListeners(rv));
    }

    @Test
    public void theUsersQuestionsRetriedAfterALaterPageFailedListEachOnce() throws Exception {
        LoginTest.enableClicks();
        // The same client the app uses, called directly to add questions for the user before the
        // screen opens.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        for (int i = 1; i <= 10; i++) {
            // Each send must answer success 1. The assertions below expect exactly these ten after
            // the first page, with the second page never loaded.
            assertEquals(1, (int) api.SubmitDiscus("seed-token-user-1", 1, "پرسش شماره " + i, "", 0).execute().body().getSuccess());
        }
        final Act_Discus discus = Robolectric.buildActivity(Act_Discus.class,
                new Intent().putExtra("id_course", 1)).setup().get();
        final View my = fragment(discus, Frg_My_Question.class).getView();
        final RecyclerView rv = (RecyclerView) my.findViewById(R.id.rvList);
        // The first page is asked for, then the network is lost before the second; back online,
        // the user taps to try again.
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The original infos are kept so the network can be restored exactly afterwards.
        NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        ((ViewPager) discus.findViewById(R.id.vpDiscus)).setCurrentItem(1);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // Both types are reported disconnected and, below, no network is active, so the next
            // page request finds no connection and the no-network panel shows.
            network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        network.setActiveNetworkInfo(null);
        assertTrue(Robo.idleUntil(() -> my.findViewById(R.id.rlNoWifi).getVisibility() == View.VISIBLE, 15000));
        // The first page stays on screen: ten rows.
        assertEquals(10, rv.getAdapter().getItemCount());
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        network.setActiveNetworkInfo(active);
        // Retry from the no-network panel once the saved infos are back.
        click(my.findViewById(R.id.tvAll_tryconnection));
        assertTrue(Robo.idleUntil(() -> my.findViewById(R.id.llLoading).getVisibility() == View.GONE, 15000));
        // Extra time so that any duplicate answer has landed before counting.
        Robo.idleUntil(() -> false, 500);
        // Still ten: the retried load must not add the first page a second time.
        assertEquals(10, rv.getAdapter().getItemCount());
        // Nor may it register a second load-more listener.
        assertEquals(1, scrollListeners(rv));
    }

    /** How many scroll listeners the list has: each load-more listener asks for the next page. */
    static int scrollListeners(RecyclerView rv) throws Exception {
        // Reads the private listener list of the support RecyclerView by reflection. The field
        // stays null until a first listener is added, so a list without one makes this throw
        // instead of returning 0.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(rv)).size();
    }

    private static void pickImage(Activity send, int n) throws Exception {
        // One file per n in the app's cache directory.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Nine bytes with n last, so each picked file has different content.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, (byte) n});
        }
        // rl_add queues a chooser intent, and its result is fed back below as if the user had
        // picked the file.
        click(send.findViewById(R.id.rl_add));
        Intent chooser = shadowOf(send).getNextStartedActivity();
        assertNotNull(chooser);
        // receiveResult delivers RESULT_OK with the file's uri to the sending screen's
        // onActivityResult.
        shadowOf(send).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // The first fragment of that class the manager holds, so a pager fragment is found only
        // once it has been created.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // Fails with the type's name rather than leaving a null to fail later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View list(FragmentActivity activity, Class<? extends Fragment> type) {
        // Both question fragments keep their list under the same id.
        return fragment(activity, type).getView().findViewById(R.id.rvList);
    }

    /** The row of a list that shows the text. */
    private static View row(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        // Only attached children are searched, so the row must already be laid out on screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Robo.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    /** A tap, then the main looper run, as after a real tap (ButterKnife takes the next one only then). */
    private static void click(View view) {
        // Asserting the result makes a tap on a view without a listener fail the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
