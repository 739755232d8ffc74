/*
 * Drives login on Robolectric against a StubServer started for each test. sendPhone goes from
 * home's profile entry to Act_login and on to Act_Activation, enterCode types the code the server
 * logged for the number, and home waits for Act_Main's content. The tests register a new number
 * and log in with it again, type a wrong code, and seed a session that home must end. Before each
 * test ButterKnife's click flag is reset, and afterwards the main looper is drained before the
 * server stops, so queued tasks still find it answering.
 */
package fenix.team.aln.dehkade;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in and register by SMS code: phone, the code from the stub's SMS log, register, home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Every test uses this number; the first test expects it to reach the register screen on its
     * first login.
     */
    private static final String PHONE = "09351234567";

    private StubServer server;

    @Before
    public void start() throws Exception {
        // Must run before any performClick on a ButterKnife-bound view, or a click left pending by
        // an earlier test would swallow this test's first clicks.
        LoginTest.enableClicks();
        server = Robo.startServer();
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * ButterKnife's click debouncing is one static flag that a runnable posted to the main looper
     * sets back; a test that ends before it ran leaves every later bound click ignored. Sets it
     * back before a test.
     */
    static void enableClicks() throws Exception {
        // Reflection reaches the private static field; null is passed as the target below because
        // the field is static.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Types the number on Act_login and sends it; returns the code screen it opens. */
    private Act_Activation sendPhone(String phone) {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // Robolectric records the started intent instead of launching it, so each screen of the
        // flow is built by hand from the intent its predecessor started.
        main.findViewById(R.id.rlpRrofileClick).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_login.class.getName(), login.getComponent().getClassName());
        final Act_login act = Robolectric.buildActivity(Act_login.class, login).setup().get();
        ((EditText) act.findViewById(R.id.edtPhone)).setText(phone);
        act.findViewById(R.id.tvSendCode).performClick();
        // Act_login finishes once the server has answered the send request; waiting for that, up
        // to 15000 ms, makes its next started intent available.
        assertTrue(Robo.idleUntil(act::isFinishing, 15000));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Act_Activation.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Act_Activation.class, next).setup().get();
    }

    /** Types the code; returns the screen the answer opened. */
    private Intent enterCode(final Act_Activation act, String code) {
        ((EditText) act.findViewById(R.id.txt_pin_entry)).setText(code);
        // No button is pressed: setting the text alone starts the check, and the screen finishes
        // when the answer arrives. The caller checks the intent: Act_Register for a new number,
        // Act_Main for a known one.
        assertTrue(Robo.idleUntil(act::isFinishing, 15000));
        return shadowOf(act).getNextStartedActivity();
    }

    private Act_Main home(Intent intent) {
        assertEquals(Act_Main.class.getName(), intent.getComponent().getClassName());
        final Act_Main main = Robolectric.buildActivity(Act_Main.class, intent).setup().get();
        // llMain becoming visible marks that home's first request has answered.
        assertTrue(Robo.idleUntil(() -> main.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        return main;
    }

    @Test
    public void newNumberRegistersThenLogsInAgainByName() {
        Act_Activation activation = sendPhone(PHONE);
        // lastSmsCode reads the code the server recorded for this number, as a user would read the
        // SMS.
        Intent register = enterCode(activation, server.lastSmsCode(PHONE));
        assertEquals(Act_Register.class.getName(), register.getComponent().getClassName());
        final Act_Register reg = Robolectric.buildActivity(Act_Register.class, register).setup().get();
        ((EditText) reg.findViewById(R.id.edt_name)).setText("سارا");
        ((EditText) reg.findViewById(R.id.edt_lastName)).setText("امینی");
        reg.findViewById(R.id.tv_submit).performClick();
        assertTrue(Robo.idleUntil(reg::isFinishing, 15000));
        Act_Main main = home(shadowOf(reg).getNextStartedActivity());
        // The profile entry's text equal to R.string.profile is taken as the logged-in state.
        assertEquals(main.getString(R.string.profile), ((TextView) main.findViewById(R.id.tvProfile)).getText().toString());

        // the same number again: no register screen, welcomed by name
        new ClsSharedPreference(main).logoutUser();
        Intent again = enterCode(sendPhone(PHONE), server.lastSmsCode(PHONE));
        // For a known number the welcome toast is built from the registered first name.
        assertEquals("سارا عزیز خوش آمدید.", ShadowToast.getTextOfLatestToast());
        home(again);
        assertEquals("سارا", new ClsSharedPreference(main).getName());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndNoSession() {
        final Act_Activation act = sendPhone(PHONE);
        String code = server.lastSmsCode(PHONE);
        // Picks a code that differs from the real one: 1111, unless the real code is 1111, then
        // 2222.
        String wrong = code.equals("1111") ? "2222" : "1111";
        ((EditText) act.findViewById(R.id.txt_pin_entry)).setText(wrong);
        // The wrong code shows up only as the server's message in a toast; the activity stays open
        // and starts nothing.
        assertTrue(Robo.idleUntil(() -> "کد وارد شده اشتباه است".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(act.isFinishing());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(new ClsSharedPreference(act).isLoggedIn());
        assertNotNull(code);
    }

    @Test
    public void blockedAccountIsLoggedOutAtHome() {
        final ClsSharedPreference prefs = new ClsSharedPreference(RuntimeEnvironment.getApplication());
        // Seeds a session for a user the server treats as blocked; createLoginSession takes token,
        // id, first name, last name and phone in this order.
        prefs.createLoginSession("seed-token-user-3", "10003", "حسین", "کریمی", "98*9120000003");
        Robolectric.buildActivity(Act_Main.class).setup();
        // Home's first request is what ends the session, so the wait is on isLoggedIn turning
        // false rather than on a fixed time.
        assertTrue(Robo.idleUntil(() -> !prefs.isLoggedIn(), 15000));
        // Robo.texts gathers the texts of the dialog's view tree; the blocked-account message must
        // be among them.
        assertTrue(Robo.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("حساب کاربری شما مسدود شده است"));
    }
}
