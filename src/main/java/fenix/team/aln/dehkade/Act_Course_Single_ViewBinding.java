/*
 * Connects an Act_Course_Single activity to its layout. The constructor finds each required view
 * by id, assigns it to the matching activity field, and attaches debounced click listeners for the
 * favourite, payment, question, back and retry actions. Views that are both fields and click
 * targets are found once, cast for the field, and also kept as raw Views here. unbind nulls every
 * field it set and removes each listener it attached, and it throws if called a second time.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.component.RichText;

public class Act_Course_Single_ViewBinding implements Unbinder
{
    private Act_Course_Single target;

    @UiThread
    public Act_Course_Single_ViewBinding(Act_Course_Single act_course_single) {
        // Searches from the decor view, so the activity's layout must be inflated before this
        // constructor runs.
        this(act_course_single, act_course_single.getWindow().getDecorView());
    }

    @UiThread
    public Act_Course_Single_ViewBinding(final Act_Course_Single activity, View source)
    {
        this.target = activity;
        // Each findRequiredViewAsType call throws with the quoted description if the id is missing
        // or the view has another type, so a layout that drops one of these ids fails here rather
        // than later.
        activity.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        activity.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        activity.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        activity.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        activity.tv_namecourse = Utils.findRequiredViewAsType(source, R.id.tv_namecourse, "field 'tv_namecourse'", TextView.class);
        activity.rvListFiles = Utils.findRequiredViewAsType(source, R.id.rvListFiles, "field 'rvListFiles'", RecyclerView.class);
        activity.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        activity.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
        activity.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        activity.rttext = Utils.findRequiredViewAsType(source, R.id.rttext, "field 'rttext'", RichText.class);
        // These two field names differ from their ids (tvbutton_toggle uses tvexpandview,
        // button_toggle uses llbutton_toggle), so a layout change must keep the ids, not the field
        // names, in step.
        activity.tvbutton_toggle = Utils.findRequiredViewAsType(source, R.id.tvexpandview, "field 'tvbutton_toggle'", TextView.class);
        activity.button_toggle = Utils.findRequiredViewAsType(source, R.id.llbutton_toggle, "field 'button_toggle'", LinearLayout.class);
        activity.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
        // ivFavorit is both a field and a click target. It is found once, cast to ImageView for
        // the field, and the raw view is kept in ivFavoritView so unbind can detach its listener.
        View favorit = Utils.findRequiredView(source, R.id.ivFavorit, "field 'ivFavorit' and method 'clickFavorit'");
        activity.ivFavorit = Utils.castView(favorit, R.id.ivFavorit, "field 'ivFavorit'", ImageView.class);
        ivFavoritView = favorit;
        // The debouncing listener drops a click that arrives while a previous one is pending, so a
        // double tap calls clickFavorit once.
        favorit.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.clickFavorit();
            }
        });
        activity.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        activity.rl_fav = Utils.findRequiredViewAsType(source, R.id.rl_fav, "field 'rl_fav'", RelativeLayout.class);
        // Follows the same field-and-click pattern as ivFavorit; onClickPayment receives the
        // tapped view.
        View peyment = Utils.findRequiredView(source, R.id.ll_peyment, "field 'll_peyment' and method 'onClickPayment'");
        activity.ll_peyment = Utils.castView(peyment, R.id.ll_peyment, "field 'll_peyment'", LinearLayout.class);
        llPeymentView = peyment;
        peyment.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onClickPayment(view);
            }
        });
        activity.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        View question = Utils.findRequiredView(source, R.id.ll_question, "field 'll_question' and method 'll_question'");
        activity.ll_question = Utils.castView(question, R.id.ll_question, "field 'll_question'", LinearLayout.class);
        llQuestionView = question;
        question.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.ll_question();
            }
        });
        // The back icon is not a field, so only the raw view is stored for unbind.
        View ivBack = Utils.findRequiredView(source, R.id.ivBack, "method 'clickBack'");
        ivBackView = ivBack ;
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.clickBack();
            }
        });
        // tvAll_tryconnection is wired to two views, tvAll_tryconnection and tvRetry, so both
        // retry controls share one handler and pass it the tapped view.
        View tryConnection = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
        tvAllTryconnectionView = tryConnection;
        tryConnection.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                activity.tvAll_tryconnection(view);
            }
        });
        View tvretry = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
        tvRetryView = tvretry ;
        tvretry.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.tvAll_tryconnection(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        Act_Course_Single target = this.target;
        // A second unbind finds target already cleared and throws, so each instance can be unbound
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Fields are nulled through the local copy, because this.target was cleared just before.
        target.rlLoading = null;
        target.rlNoWifi = null;
        target.rlRetry = null;
        target.llMain = null;
        target.tv_namecourse = null;
        target.rvListFiles = null;
        target.pv_loadingbt = null;
        target.tvNotItem = null;
        target.tvPrice = null;
        target.rttext = null;
        target.tvbutton_toggle = null;
        target.button_toggle = null;
        target.loadingIndicator = null;
        target.ivFavorit = null;
        target.tvQuestion = null;
        target.rl_fav = null;
        target.ll_peyment = null;
        target.appBarLayout = null;
        target.ll_question = null;
        // Only the six views that received listeners are detached here; the other fields got no
        // listener from this class.
        ivFavoritView.setOnClickListener(null);
        ivFavoritView = null;
        llPeymentView.setOnClickListener(null);
        llPeymentView = null;
        llQuestionView.setOnClickListener(null);
        llQuestionView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvAllTryconnectionView.setOnClickListener(null);
        tvAllTryconnectionView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null ;
    }

    // variable
    private View ivFavoritView;
    /**
     * Assigned in the constructor and cleared in unbind; nothing else in this class reads them.
     */
    private View llPeymentView;
    private View llQuestionView;
    private View tvAllTryconnectionView;
    private View ivBackView ;
    private View tvRetryView ;

}
