/*
 * Logs the seed user in before each test, against a stub server that is new for that test, and
 * walks the wallet flows through the app's screens. charge goes from home to Act_charge and
 * Act_WebPay, takes the payment token from the loaded address, optionally marks it paid on the
 * stub, and then gives the return address to the WebView's client, which leads through
 * Dialog_Ok_Pay back to a new home page. balance, openCourse and walletDialog are the other
 * reusable paths the tests build on. post calls the stub's API directly, to create data without
 * going through the screens.
 */
package fenix.team.aln.dehkade;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.dialog.Dialog_Code_Off_Wallet;
import fenix.team.aln.dehkade.dialog.Dialog_Ok_Pay;
import fenix.team.aln.dehkade.dialog.Dialog_Peyment;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Charging the wallet through the payment page in Act_WebPay, and the wallet's history. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Robo.startServer();
        // The login comes before any activity is built, so every screen in these tests starts with
        // the seed user's session.
        TrainingTest.login("seed-token-user-1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Charges 50000 from the home page; the payment page answers; returns the home page after. */
    private Act_Main charge(boolean paid) throws Exception {
        Act_Main main = TrainingTest.home();
        SearchTest.click(main, R.id.rlWalletClick);
        final Act_charge charge = TrainingTest.follow(main, Act_charge.class);
        SearchTest.click(charge, R.id.tvSubmit);
        // The empty submit is checked first: it gives a toast and starts nothing.
        assertEquals("ابتدا مبلغ مورد نظر را وارد نمایید", ShadowToast.getTextOfLatestToast());
        SearchTest.type(charge, R.id.edtPrice, "50000");
        SearchTest.click(charge, R.id.tvSubmit);
        // Act_charge finishes after a successful submit, so its finishing shows that the payment
        // page has been started.
        assertTrue(Robo.idleUntil(charge::isFinishing, 15000));
        Act_WebPay pay = TrainingTest.follow(charge, Act_WebPay.class);
        WebView web = pay.findViewById(R.id.webPayWeb_webview);
        String address = shadowOf(web).getLastLoadedUrl();
        // The token is the last path segment of the address, so an address ending in /pay/t1 gives
        // t1.
        String token = address.substring(address.lastIndexOf('/') + 1);
        // Marking the token paid before the return is what makes the result page report success.
        if (paid) server.markPaid(token);
        String back = PaymentTest.link(PaymentTest.browse(address), "return");
        // Robolectric's WebView loads no pages, so the client's override is called directly with
        // the return address, as a real navigation to it would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        Dialog_Ok_Pay ok = TrainingTest.follow(pay, Dialog_Ok_Pay.class);
        // The result dialog shows the same token the payment page was loaded with.
        assertTrue(((TextView) ok.findViewById(R.id.tvNumberPay)).getText().toString().contains(token));
        assertEquals(ok.getString(paid ? R.string.pay_ok : R.string.pay_not_ok),
                ((TextView) ok.findViewById(R.id.tvStatus)).getText().toString());
        SearchTest.click(ok, R.id.tvReturn);
        final Act_Main home = TrainingTest.follow(ok, Act_Main.class);
        // The home page returned is the new one started from the dialog, waited on until it is
        // shown.
        assertTrue(Robo.idleUntil(() -> home.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        return home;
    }

    private static String balance(Act_Main home) {
        SearchTest.click(home, R.id.rlWalletClick);
        Act_charge charge = TrainingTest.follow(home, Act_charge.class);
        // The label is read as soon as the activity is built, without waiting on any request.
        return ((TextView) charge.findViewById(R.id.tvWallet)).getText().toString();
    }

    /** The second course of the first training, opened from its training's page, loaded. */
    private static Act_Course_Single openCourse() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device's storage
        Act_Train_Single training = TrainingTest.openTraining(0);
        RecyclerView courses = training.findViewById(R.id.rvListFiles);
        // Position 1 is the training's second course; its rlClick area opens the course page.
        courses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlClick).performClick();
        final Act_Course_Single course = TrainingTest.follow(training, Act_Course_Single.class);
        assertTrue(Robo.idleUntil(() -> course.findViewById(R.id.llMain).getVisibility() == View.VISIBLE
                && course.findViewById(R.id.rlLoading).getVisibility() == View.GONE, 15000));
        return course;
    }

    /** The course's wallet payment with a discount code field, its price loaded. */
    private static Dialog_Code_Off_Wallet walletDialog(Act_Course_Single course) {
        SearchTest.click(course, R.id.ll_peyment);
        Dialog_Peyment choice = TrainingTest.follow(course, Dialog_Peyment.class);
        // Ticking the discount-code box makes the wallet choice open Dialog_Code_Off_Wallet.
        SearchTest.click(choice, R.id.cbCodeOff);
        SearchTest.click(choice, R.id.tvPayWallet);
        final Dialog_Code_Off_Wallet dialog = TrainingTest.follow(choice, Dialog_Code_Off_Wallet.class);
        // llLoading goes away once the price has arrived from the stub.
        assertTrue(Robo.idleUntil(() -> dialog.findViewById(R.id.llLoading).getVisibility() == View.GONE, 15000));
        assertEquals("30,000 تومان", ((TextView) dialog.findViewById(R.id.tvPrice)).getText().toString());
        return dialog;
    }

    @Test
    public void courseBoughtFromTheWalletWithADiscountCode() throws Exception {
        // Charging 50000 first leaves enough balance for the 30,000 course.
        Act_Main home = charge(true);
        final Dialog_Code_Off_Wallet dialog = walletDialog(openCourse());
        SearchTest.type(dialog, R.id.edtOff, "WRONG");
        SearchTest.click(dialog, R.id.tvNext);
        // A refused code clears the field, which shows that the answer has arrived before the
        // toast is read.
        assertTrue(Robo.idleUntil(() -> ((TextView) dialog.findViewById(R.id.edtOff)).getText().length() == 0, 15000));
        assertEquals("کد تخفیف وارد شده معتبر نیست", ShadowToast.getTextOfLatestToast());
        SearchTest.type(dialog, R.id.edtOff, "OFF20");
        SearchTest.click(dialog, R.id.tvNext);
        assertTrue(Robo.idleUntil(() -> dialog.findViewById(R.id.rlOffPrice).getVisibility() == View.VISIBLE, 15000));
        // 24,000 is the 30,000 price minus 20 percent.
        assertEquals("24,000 تومان", ((TextView) dialog.findViewById(R.id.tvPriceOff)).getText().toString());
        // The second press of tvNext pays with the discounted price.
        SearchTest.click(dialog, R.id.tvNext);
        assertTrue(Robo.idleUntil(dialog::isFinishing, 15000));
        final Act_Course_Single bought = TrainingTest.follow(dialog, Act_Course_Single.class);
        assertTrue(Robo.idleUntil(() -> bought.findViewById(R.id.rlLoading).getVisibility() == View.GONE
                && bought.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        assertEquals("پرداخت شده", ((TextView) bought.findViewById(R.id.tvPrice)).getText().toString());
        // 26,000 is the 50,000 charged minus the 24,000 paid.
        assertEquals("26,000 تومان", balance(home));
    }

    @Test
    public void shortBalanceIsRefused() throws Exception {
        // Without a charge, the seed user's balance is below the price.
        final Dialog_Code_Off_Wallet dialog = walletDialog(openCourse());
        SearchTest.click(dialog, R.id.tvNext);
        assertTrue(Robo.idleUntil(() -> "موجودی کیف پول شما کافی نیست".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // A refused payment leaves the dialog open.
        assertFalse(dialog.isFinishing());
        // The course page shows its price without grouping or a space before the currency, unlike
        // the dialog, and it is still unpaid.
        assertEquals("30000تومان", ((TextView) openCourse().findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void unpaidChargeLeavesTheBalance() throws Exception {
        Act_Main home = charge(false);
        // An unpaid charge leaves the balance at its starting 0.
        assertEquals("0 تومان", balance(home));
    }

    @Test
    public void paidChargeGrowsTheBalanceAndIsInTheHistory() throws Exception {
        Act_Main home = charge(true);
        assertEquals("50,000 تومان", balance(home));
        SearchTest.click(home, R.id.rlpRrofileClick);
        Act_Profile profile = TrainingTest.follow(home, Act_Profile.class);
        SearchTest.click(profile, R.id.tvHistory);
        final Act_History_Wallet history = TrainingTest.follow(profile, Act_History_Wallet.class);
        final RecyclerView rv = history.findViewById(R.id.rvWallet);
        // The one row is the single paid charge.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 15000));
        assertTrue(Robo.texts(rv).contains("50000 تومان"));
    }

    @Test
    public void refusedPriceShowsItsMessageWithoutTheNextButton() throws Exception {
        charge(true);
        Dialog_Code_Off_Wallet dialog = walletDialog(openCourse());
        SearchTest.click(dialog, R.id.tvNext);
        // The first payment goes through, so the course is bought.
        assertTrue(Robo.idleUntil(dialog::isFinishing, 15000));
        // the same payment asked for again, the course bought meanwhile: the server refuses its price
        final Dialog_Code_Off_Wallet again = Robolectric.buildActivity(Dialog_Code_Off_Wallet.class, dialog.getIntent()).setup().get();
        assertTrue(Robo.idleUntil(() -> again.findViewById(R.id.llLoading).getVisibility() == View.GONE, 15000));
        assertEquals("این درس را قبلا خریده اید", ((TextView) again.findViewById(R.id.tvErorr)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rlErorr).getVisibility());
        // On the refusal, the error block is shown and the main block is made INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.llMain).getVisibility());
    }

    @Test
    public void balanceWithAFractionUnderACommaDecimalLocale() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so the balance text must not follow the
        // default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            new ClsSharedPreference(RuntimeEnvironment.getApplication()).setWallet("1234.5");
            Act_charge charge = Robolectric.buildActivity(Act_charge.class).setup().get();
            // The value 1234.5 is shown with a grouping comma and a dot before the fraction.
            assertEquals("1,234.5 تومان", ((TextView) charge.findViewById(R.id.tvWallet)).getText().toString());
        } finally {
            // The default locale is restored even if the assertion fails, so it does not leak into
            // other tests.
            Locale.setDefault(locale);
        }
    }

    /** Retry after a failing first page lists the history; a later page that fails keeps it. */
    @Test
    public void historyKeepsItsRowsWhenALaterPageFails() throws Exception {
        // Eleven paid charges of 1000 are more than one page of ten, so the history has a second
        // page.
        for (int i = 0; i < 11; i++) {
            server.markPaid(post("submitwalletcharge", "token=seed-token-user-1&price=1000").get("token").getAsString());
        }
        // the first page fails, the retry's first page is answered, its second page fails
        server.dropAfter("/api/v1/userwalletall", 2);
        // With status 500, the first page's request fails and the retry view is shown.
        server.answerStatus("/api/v1/userwalletall", 500);
        final Act_History_Wallet history = Robolectric.buildActivity(Act_History_Wallet.class).setup().get();
        assertTrue(Robo.idleUntil(() -> history.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000));
        // Status 0 turns the forced status off, so the retry's request is answered.
        server.answerStatus("/api/v1/userwalletall", 0);
        SearchTest.click(history, R.id.tvRetry);
        final RecyclerView rv = history.findViewById(R.id.rvWallet);
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10, 15000));
        // The scroll to the end asks for the second page, which the stub drops.
        rv.scrollBy(0, 5000);
        assertTrue(Robo.idleUntil(() -> history.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The history keeps its ten rows and hides both the retry view and the bottom loader.
        assertEquals(View.VISIBLE, history.findViewById(R.id.rl_main).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rlRetry).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.pv_loadingbt).getVisibility());
        assertEquals(10, rv.getAdapter().getItemCount());
        // the retry's scroll listener replaced the first one, so a scroll asks for one page
        assertEquals(1, SearchTest.scrollListeners(rv));
    }

    /** A POST to the stub's API, as the app sends it; returns the answer. */
    static JsonObject post(String endpoint, String form) throws Exception {
        // The app's host name reaches the stub through the proxy properties that Robo.startServer
        // set.
        HttpURLConnection c = (HttpURLConnection) new URL("https://backend.example/api/v1/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // getInputStream sends the request and throws an IOException on an error status, so a
        // refused call fails the test here.
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
        }
    }
}
