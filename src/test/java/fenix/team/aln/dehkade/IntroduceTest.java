/*
 * Robolectric tests for the list of introduced friends (Act_List_Phone) and the dialog that adds a
 * number (Dialog_SendPhone), run as seed user 1. The list is either opened from a training page or
 * built directly with an id_training extra. Numbers are introduced through the dialog, or straight
 * through the server API with WalletTest.post, which signs up new users and records each
 * introduction. Later tests page the list past its end while the network is off or a request is
 * dropped, and check that the ten friends stay listed once each.
 */
package fenix.team.aln.dehkade;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import fenix.team.aln.dehkade.dialog.Dialog_SendPhone;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Introducing friends' phone numbers on a training. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Robo.startServer();
        // Logs in as seed user 1, who introduces every number below.
        TrainingTest.login("seed-token-user-1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The phone list of the free training (second on the home page), loaded. */
    private static ActivityController<Act_List_Phone> phoneList() {
        Act_Train_Single page = TrainingTest.openTraining(1);
        // The add button starts Act_List_Phone, which is then built from the recorded intent.
        SearchTest.click(page, R.id.llAdd);
        ActivityController<Act_List_Phone> list = Robolectric.buildActivity(Act_List_Phone.class,
                shadowOf(page).getNextStartedActivity()).setup();
        final Act_List_Phone act = list.get();
        // rlMain becoming visible is taken as the list having loaded.
        assertTrue(Robo.idleUntil(() -> act.findViewById(R.id.rlMain).getVisibility() == View.VISIBLE, 15000));
        return list;
    }

    @Test
    public void introducedNumberAppearsInTheList() throws Exception {
        ActivityController<Act_List_Phone> list = phoneList();
        final Act_List_Phone act = list.get();
        // Before any introduction, the empty view is shown.
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvNotItem).getVisibility());
        SearchTest.click(act, R.id.fab_add);
        final Dialog_SendPhone dialog = TrainingTest.follow(act, Dialog_SendPhone.class);
        // The list is paused while the dialog is in front and resumed once the dialog finishes, as
        // when a user returns to it; the new friend then shows up.
        list.pause();
        SearchTest.type(dialog, R.id.edtquestion, "09120000002");
        SearchTest.click(dialog, R.id.tv_question);
        assertTrue(Robo.idleUntil(() -> dialog.findViewById(R.id.llInformation).getVisibility() == View.VISIBLE, 15000));
        // Looking up a registered number shows that user's full name before it is added.
        assertEquals("مریم احمدی", ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());
        SearchTest.click(dialog, R.id.tvAdd);
        assertTrue(Robo.idleUntil(dialog::isFinishing, 15000));
        list.resume();
        final RecyclerView rv = act.findViewById(R.id.rv_traininglist);
        assertTrue(Robo.idleUntil(() -> Robo.texts(rv).contains("مریم احمدی"), 15000));
        assertTrue(Robo.texts(rv).contains("09120000002"));
    }

    /** An empty number gets the dialog's own message; a number nobody registered, the server's refusal. */
    @Test
    public void emptyOrUnknownNumberIsRefused() throws Exception {
        ActivityController<Act_List_Phone> list = phoneList();
        SearchTest.click(list.get(), R.id.fab_add);
        final Dialog_SendPhone dialog = TrainingTest.follow(list.get(), Dialog_SendPhone.class);
        // Clicking with the field empty raises the dialog's own toast at once, with no request and
        // no wait.
        SearchTest.click(dialog, R.id.tv_question);
        assertEquals("ابتدا شماره دوستتان را وارد نمایید", ShadowToast.getTextOfLatestToast());
        SearchTest.type(dialog, R.id.edtquestion, "09129999999");
        SearchTest.click(dialog, R.id.tv_question);
        // An unregistered number makes the dialog close, and the server's refusal is shown as a
        // toast.
        assertTrue(Robo.idleUntil(dialog::isFinishing, 15000));
        assertEquals("کاربری با این شماره در دهکده ثبت نام نکرده است", ShadowToast.getTextOfLatestToast());
    }

    /** Ten friends, the four other seed users and six who sign up, introduced on training 2. */
    private void introduceTen() throws Exception {
        for (int i = 2; i <= 11; i++) {
            // %02d pads the counter, so i = 7 gives 09120000007 and i = 11 gives 09120000011.
            String phone = String.format("091200000%02d", i);
            // Numbers 6 to 11 are not seed users, so each is signed up first: a code is sent,
            // checked with the last code the server recorded for that phone, and the user is then
            // created.
            if (i > 5) {
                WalletTest.post("sendcodev2", "phone_number=" + phone);
                WalletTest.post("checkcodev2", "phone_number=" + phone + "&code=" + server.lastSmsCode(phone));
                WalletTest.post("createuserv2", "phone_number=" + phone + "&name=friend" + i + "&family=f");
            }
            // Records user 1's successful introduction of the phone on training 2.
            WalletTest.post("successintroduce", "token=seed-token-user-1&id_training=2&phone_number=" + phone + "&success=1");
        }
    }

    /** Ten introduced friends are listed once each: at the list's end, and after a retry. */
    @Test
    public void tenIntroducedFriendsAreListedOnce() throws Exception {
        introduceTen();
        // Only created, so the network switch falls between the list's first request and the rest
        // of its lifecycle.
        ActivityController<Act_List_Phone> list = Robolectric.buildActivity(Act_List_Phone.class,
                new Intent().putExtra("id_training", 2)).create();
        SearchTest.network(false); // once the list was asked for
        final Act_List_Phone act = list.start().resume().visible().get();
        final RecyclerView rv = act.findViewById(R.id.rv_traininglist);
        // The first answer fills the list with all ten friends.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10, 15000));
        // Scrolling to the end asks for more while offline, which shows the no-network view.
        rv.scrollBy(0, 5000);
        assertTrue(Robo.idleUntil(() -> act.findViewById(R.id.rlNoWifi).getVisibility() == View.VISIBLE, 15000));
        SearchTest.network(true);
        SearchTest.click(act, R.id.tvAll_tryconnection);
        assertTrue(Robo.idleUntil(() -> act.findViewById(R.id.rlMain).getVisibility() == View.VISIBLE, 15000));
        rv.scrollBy(0, 5000); // the list's end asks again; the answer is the same ten
        // The condition never holds, so this runs the loopers for 2000 ms to let any extra page
        // arrive.
        Robo.idleUntil(() -> false, 2000);
        // The second request at the list's end returns the same ten, and the count stays at 10
        // with no repeats.
        assertEquals(10, rv.getAdapter().getItemCount());
        // the retry's scroll listener replaced the first one
        assertEquals(1, SearchTest.scrollListeners(rv));
    }

    /** A request at the list's end that fails keeps the friends shown. */
    @Test
    public void aFailingRequestAtTheListsEndKeepsTheFriends() throws Exception {
        introduceTen();
        // Lets the first request to this path through and makes a later one fail, so the full list
        // loads and the end-of-list request fails.
        server.dropAfter("/api/v1/listintroducing", 1);
        final Act_List_Phone act = Robolectric.buildActivity(Act_List_Phone.class,
                new Intent().putExtra("id_training", 2)).setup().get();
        final RecyclerView rv = act.findViewById(R.id.rv_traininglist);
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10, 15000));
        rv.scrollBy(0, 5000);
        assertTrue(Robo.idleUntil(() -> act.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()), 15000));
        // After the failure the list stays shown, and neither the retry view nor the bottom
        // spinner is left visible.
        assertEquals(View.VISIBLE, act.findViewById(R.id.rlMain).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.rlRetry).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.pv_loadingbt).getVisibility());
        assertEquals(10, rv.getAdapter().getItemCount());
    }
}
