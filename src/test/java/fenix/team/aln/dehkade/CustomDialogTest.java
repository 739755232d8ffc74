/*
 * Builds the dialog as non-cancelable, so back and outside taps cannot close it, then checks that
 * tapping its cancel button still does.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenix.team.aln.dehkade.component.Dialog_Custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's two-button message dialog, built with one listener as the code screen shows a sign-in error. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    /**
     * A field rather than a local, so the anonymous listener can refer to the dialog it is being
     * passed to before the constructor returns.
     */
    private Dialog_Custom dialog;

    @Test
    public void cancelClosesTheDialog() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new Dialog_Custom(act, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, 2);
        dialog.setMessag("حساب کاربری شما مسدود شده است");
        dialog.setTitle("خطا در ورود");
        dialog.setCancelable(false);
        dialog.show();
        // show must have made it visible, or the later isShowing check would prove nothing.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
