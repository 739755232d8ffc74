/*
 * Tests the online purchase of the first training for a user logged in before each test.
 * openOnlinePayment goes from the training page through Dialog_Peyment to Dialog_Code_Off.
 * buyOnline then follows the browser intent's address with browse and link, fetching the payment
 * page, its return page and the app link, after optionally marking the payment paid on the server.
 * It resolves that link to Act_Callback_Peyment, which leads to home and back to the training,
 * whose price label tells the result.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenix.team.aln.dehkade.dialog.Dialog_Code_Off;
import fenix.team.aln.dehkade.dialog.Dialog_Peyment;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying a training online. Dialog_Code_Off opens the payment page in the browser; the page's
 * return link brings the app back through Act_Callback_Peyment to home and the training.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Robo.startServer();
        TrainingTest.login("seed-token-user-1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The page a browser or web view shows for this address, through the http proxy that points
     * the app's hosts at the stub (which speaks plain HTTP, also for an https address).
     */
    static String browse(String address) throws IOException {
        URL url = new URL("http" + address.substring(address.indexOf(':')));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // try-with-resources closes the stream; the body is decoded as UTF-8.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The address of the page's link with this id. */
    static String link(String html, String id) {
        // The pattern needs id and then href, in this order with double quotes; group 1 is the
        // href value.
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]*)\"").matcher(html);
        // The html is the failure message, so a missing link shows the whole page.
        assertTrue(html, m.find());
        // Undoes the HTML escaping of ampersands so the query parameters separate again.
        return m.group(1).replace("&amp;", "&");
    }

    /** The online payment of the first (paid) training, chosen on its page and loaded. */
    private static Dialog_Code_Off openOnlinePayment() {
        Act_Train_Single page = TrainingTest.openTraining(0);
        // ll_peyment opens the choice of payment methods.
        SearchTest.click(page, R.id.ll_peyment);
        Dialog_Peyment choice = TrainingTest.follow(page, Dialog_Peyment.class);
        SearchTest.click(choice, R.id.tvOnline);
        final Dialog_Code_Off code = TrainingTest.follow(choice, Dialog_Code_Off.class);
        // llMain visible means the payment details have loaded.
        assertTrue(Robo.idleUntil(() -> code.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        return code;
    }

    /** Pays the first (paid) training online; returns the training page the app comes back to. */
    private Act_Train_Single buyOnline(boolean paid) throws Exception {
        Dialog_Code_Off code = openOnlinePayment();
        // The dialog shows the price with a thousands separator.
        assertEquals("45,000 تومان", ((TextView) code.findViewById(R.id.tvPrice)).getText().toString());
        SearchTest.click(code, R.id.tvNext);
        Intent browser = shadowOf(code).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String address = browser.getDataString();
        // The payment id is the last path segment of the browser address; marking it paid before
        // the return link decides which result page comes back.
        if (paid) server.markPaid(Uri.parse(address).getLastPathSegment());
        String result = browse(link(browse(address), "return"));
        assertTrue(result.contains(paid ? "پرداخت با موفقیت انجام شد" : "پرداخت انجام نشد"));
        // Rebuilt as a browser sends it, ACTION_VIEW with BROWSABLE, so the manifest's intent
        // filter has to match for the resolve below.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link(result, "app"))).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
        assertEquals(Act_Callback_Peyment.class.getName(), target.activityInfo.name);
        Act_Callback_Peyment callback = Robolectric.buildActivity(Act_Callback_Peyment.class, back).setup().get();
        // The callback starts Act_Main, which in turn starts the training page again.
        Act_Main main = TrainingTest.follow(callback, Act_Main.class);
        final Act_Train_Single again = TrainingTest.follow(main, Act_Train_Single.class);
        assertTrue(Robo.idleUntil(() -> again.findViewById(R.id.llMain).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.rlLoading).getVisibility() == View.GONE, 15000));
        return again;
    }

    @Test
    public void unpaidOnlinePaymentLeavesTheTrainingLocked() throws Exception {
        Act_Train_Single page = buyOnline(false);
        // Unpaid, the page still shows the price, here without the separator the dialog used.
        assertEquals("45000 تومان", ((TextView) page.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void paidOnlinePaymentOpensTheTrainingAsBought() throws Exception {
        Act_Train_Single page = buyOnline(true);
        assertEquals("پرداخت شده", ((TextView) page.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void returnLinkWithoutQueryOrWithAnEmptyValueOpensHome() {
        // Three links: no query at all, both values empty, and a training link with an empty
        // value; each must stop at home.
        for (String link : new String[]{"manshadamapp://payment", "manshadamapp://payment?type_link=&value_link=",
                "manshadamapp://payment?type_link=training&value_link=&wallet=0&type_train=all"}) {
            Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
            Act_Callback_Peyment callback = Robolectric.buildActivity(Act_Callback_Peyment.class, back).setup().get();
            Act_Main main = TrainingTest.follow(callback, Act_Main.class);
            // Home starts nothing further, such as a training page.
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void refusedPaymentShowsItsMessageWithoutTheNextButton() throws Exception {
        Dialog_Code_Off code = openOnlinePayment();
        SearchTest.click(code, R.id.tvNext);
        // Marks this payment paid without going through the browser.
        server.markPaid(shadowOf(code).getNextStartedActivity().getData().getLastPathSegment());
        // the same payment asked for again, the training bought meanwhile: the server refuses it
        final Dialog_Code_Off again = Robolectric.buildActivity(Dialog_Code_Off.class, code.getIntent()).setup().get();
        assertTrue(Robo.idleUntil(() -> again.findViewById(R.id.llLoading).getVisibility() == View.GONE, 15000));
        assertEquals("این دوره را قبلا خریده اید", ((TextView) again.findViewById(R.id.tvErorr)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rlErorr).getVisibility());
        // llMain is INVISIBLE, not GONE, so the next button is hidden while the layout keeps its
        // space.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.llMain).getVisibility());
    }
}
