/*
 * Connects Act_Contact_Us to its layout. The constructor looks up each required view by id, stores
 * four of them in the activity's fields, and attaches debounced click listeners that call the
 * activity's handlers. It keeps its own references to the nine clickable views so that unbind can
 * detach their listeners later. unbind clears the activity's fields and these references, and it
 * may be called only once per instance.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_Contact_Us_ViewBinding implements Unbinder
{
    private Act_Contact_Us target;

    @UiThread
    public Act_Contact_Us_ViewBinding(Act_Contact_Us act_contact_us) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before this runs.
        this(act_contact_us, act_contact_us.getWindow().getDecorView());
    }

    @UiThread
    public Act_Contact_Us_ViewBinding(final Act_Contact_Us activity, View source)
    {
        this.target = activity;
        // tv_phone is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and kept raw for unbind. findRequiredView and castView throw with the
        // quoted description if the id is absent or the type differs.
        View phone = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClickCall'");
        activity.tv_phone = Utils.castView(phone, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        tvPhoneView = phone;
        // ButterKnife's debouncing listener ignores a click that arrives while a previous one is
        // still pending, so a double tap triggers onClickCall once.
        phone.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onClickCall(view);
            }
        });
        activity.tv_telegram = Utils.findRequiredViewAsType(source, R.id.tv_telegram, "field 'tv_telegram'", TextView.class);
        activity.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        activity.rl_pic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rl_pic'", RelativeLayout.class);
        // The call icon and the phone label both route to onClickCall, which reads the label text
        // either way.
        View iv_call = Utils.findRequiredView(source, R.id.iv_call, "method 'onClickCall'");
        ivCallView = iv_call;
        iv_call.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                activity.onClickCall(view);
            }
        });
        View telegramChanel = Utils.findRequiredView(source, R.id.rl_telegram_chanel, "method 'rl_telegram_chanel'");
        rlTelegramChanelView = telegramChanel;
        telegramChanel.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.rl_telegram_chanel();
            }
        });
        View telegram = Utils.findRequiredView(source, R.id.rl_telegram, "method 'rl_telegram'");
        rlTelegramView = telegram;
        telegram.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.rl_telegram();
            }
        });
        View instagram = Utils.findRequiredView(source, R.id.rl_instagram, "method 'rl_instagram'");
        rlInstagramView = instagram;
        instagram.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.rl_instagram();
            }
        });
        View aparat = Utils.findRequiredView(source, R.id.rl_aparat, "method 'll_aparat'");
        rlAparatView = aparat;
        aparat.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.ll_aparat();
            }
        });
        View site = Utils.findRequiredView(source, R.id.rl_site, "method 'rl_site'");
        rlSiteView = site;
        site.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.rl_site();
            }
        });
        View email = Utils.findRequiredView(source, R.id.rl_email, "method 'rl_email'");
        rlEmailView = email;
        email.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.rl_email();
            }
        });
        // The listener is attached through ivBackView, which holds the same view as ivBack.
        View ivBack = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
        ivBackView = ivBack ;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.back(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_Contact_Us target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released before the activity's fields are
        // nulled.
        this.target = null;
        target.tv_phone = null;
        target.tv_telegram = null;
        target.tv_email = null;
        target.rl_pic = null;
        // Each listener is removed because its anonymous class captures the activity; detaching it
        // stops the view from holding the activity.
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        ivCallView.setOnClickListener(null);
        ivCallView = null;
        rlTelegramChanelView.setOnClickListener(null);
        rlTelegramChanelView = null;
        rlTelegramView.setOnClickListener(null);
        rlTelegramView = null;
        rlInstagramView.setOnClickListener(null);
        rlInstagramView = null;
        rlAparatView.setOnClickListener(null);
        rlAparatView = null;
        rlSiteView.setOnClickListener(null);
        rlSiteView = null;
        rlEmailView.setOnClickListener(null);
        rlEmailView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null ;
    }

    /**
     * Assigned in the constructor and used only by unbind, which detaches their listeners and then
     * clears them.
     */
    private View tvPhoneView;
    private View ivCallView;
    private View rlTelegramChanelView;
    private View rlTelegramView;
    private View rlInstagramView;
    private View rlAparatView;
    private View rlSiteView;
    private View rlEmailView;
    private View ivBackView ;
}
