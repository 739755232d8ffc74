/*
 * Opens the training lists and a single training's page, starting from the home page, against a
 * stub server that is new for each test. The static helpers here are also used by SearchTest and
 * WalletTest: login writes the session into the shared preferences before any activity is built,
 * home builds Act_Main and waits until its content is shown, and follow turns the intent that the
 * last click queued into the started activity. Every step from one screen to the next is therefore
 * a click followed by follow, and openTraining chains home, a row click and follow.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The training lists and a training's page, opened from the home page. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    /**
     * Started before each test and stopped after it, so each test begins from the stub's seed
     * data.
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

    /** Logs the seed user with this token in, as Act_Activation leaves the preferences. */
    static void login(String token) {
        // Only the token is given; the remaining four session fields are stored as empty strings.
        new ClsSharedPreference(RuntimeEnvironment.getApplication()).createLoginSession(token, "", "", "", "");
    }

    /** The home page, loaded. */
    static Act_Main home() {
        // setup() runs the activity through create, start and resume, so its first requests are
        // already queued when it returns.
        final Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // llMain becoming visible is the sign that the home page's answers have arrived.
        assertTrue(Robo.idleUntil(() -> main.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        return main;
    }

    /** Starts the activity the given one started last, and returns it. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one, or null if there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class first makes a wrong screen fail here, instead of failing later on a
        // missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The original intent is passed, so the new activity gets the extras its caller put in it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A training's page opened from the home page's list, loaded. */
    static Act_Train_Single openTraining(int position) {
        Act_Main main = home();
        RecyclerView all = main.findViewById(R.id.rvList_TrainAll);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be a row the list has bound.
        all.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cvItem).performClick();
        final Act_Train_Single page = follow(main, Act_Train_Single.class);
        // Both conditions are needed, because the content can become visible while the loading
        // overlay is still shown.
        assertTrue(Robo.idleUntil(() -> page.findViewById(R.id.llMain).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.rlLoading).getVisibility() == View.GONE, 15000));
        return page;
    }

    @Test
    public void moreListsPageOneThenPageTwoOnScroll() throws Exception {
        Act_Main main = home();
        SearchTest.click(main, R.id.tv_MoreTrain);
        Act_MoreTrain more = follow(main, Act_MoreTrain.class);
        final RecyclerView rv = more.findViewById(R.id.rvListsearch);
        // At least ten rows means page one has arrived; page two only comes on a scroll.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 10, 15000));
        rv.scrollBy(0, 3000);
        // Twelve is page one's ten rows plus the two rows of page two.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter().getItemCount() == 12, 15000));
        rv.scrollToPosition(11);
        // The result is ignored; this only gives the list up to a second to lay out the last row,
        // and the assertion after it decides.
        Robo.idleUntil(() -> Robo.texts(rv).contains("هرس درختان"), 1000);
        assertTrue(Robo.texts(rv).contains("هرس درختان"));
    }

    @Test
    public void trainingShowsItselfAndKeepsItsLike() throws Exception {
        // The like is stored for this user, which is why the second opening below sees it.
        login("seed-token-user-1");
        final Act_Train_Single page = openTraining(0);
        assertEquals("آموزش کشت گلخانه ای", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("45000 تومان", ((TextView) page.findViewById(R.id.tvPrice)).getText().toString());
        TextView description = page.findViewById(R.id.rttext);
        assertTrue(description.getText().toString().contains("ساخت گلخانه"));
        // The collapsed height, which the second toggle must restore.
        int collapsed = description.getHeight();
        View more = page.findViewById(R.id.llbutton_toggle);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // Advancing the clock two seconds lets the expand animation finish before the heights are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The full text height is the layout's height plus the top and bottom compound padding.
        int lines = description.getLayout().getHeight() + description.getCompoundPaddingTop() + description.getCompoundPaddingBottom();
        // A text taller than the screen shows that the expansion is not limited to the visible
        // area.
        assertTrue(lines > page.getResources().getDisplayMetrics().heightPixels);
        assertEquals(lines, description.getHeight());
        assertEquals(page.getString(R.string.cloaseloadmoretext), ((TextView) page.findViewById(R.id.tvexpandview)).getText().toString());
        List<String> courses = Robo.texts(page.findViewById(R.id.rvListFiles));
        assertTrue(courses.toString(), courses.contains("مبانی ساخت گلخانه") && courses.contains("کنترل آفات گلخانه"));
        View card = ((RecyclerView) page.findViewById(R.id.rvListFiles)).getChildAt(0);
        // The name's container takes at least half the card's width; for example, a 1080-pixel
        // card needs a container of at least 540.
        assertTrue(2 * ((View) card.findViewById(R.id.tvNameCourse).getParent()).getWidth() >= card.getWidth());
        more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(collapsed, description.getHeight());
        // getCreatedFromResId shows which drawable was set, so the unliked icon is checked before
        // the click.
        assertEquals(R.drawable.ic_unlike_fav, shadowOf(((ImageView) page.findViewById(R.id.ivFavorit)).getDrawable()).getCreatedFromResId());

        SearchTest.click(page, R.id.rl_fav);
        assertTrue(Robo.idleUntil(() -> page.findViewById(R.id.ivFavorit).getVisibility() == View.VISIBLE
                && shadowOf(((ImageView) page.findViewById(R.id.ivFavorit)).getDrawable()).getCreatedFromResId() == R.drawable.ic_like_fav, 15000));

        // A fresh page from home loads the like from the server, not from the first page's state.
        Act_Train_Single again = openTraining(0);
        assertEquals(R.drawable.ic_like_fav, shadowOf(((ImageView) again.findViewById(R.id.ivFavorit)).getDrawable()).getCreatedFromResId());
    }
}
