/*
 * Connects an Act_Main activity to views in a layout and later undoes that connection, using
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id, stores the
 * typed ones in the activity's fields and attaches click listeners that forward taps to the
 * activity's handler methods. It keeps the clickable views in its own fields so that unbind() can
 * later detach the listeners. Construction and unbinding both run on the UI thread, and the views
 * must already exist in the hierarchy when the constructor runs.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.relex.circleindicator.CircleIndicator;

public class Act_Main_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind() sets it to null, and that null is what marks the bindings
     * as cleared.
     */
    private Act_Main target;

    /**
     * These views are kept here, not on the activity, only so unbind() can remove the listeners it
     * attached to them.
     */
    private View rlcontactClickView;
    private View rlAboutUsClickView;
    private View rlFavoriteClickView;
    private View rlWalletClickView;
    private View rlTrainClickView;
    private View rlDownloadClickView;
    private View rlpmClickView;
    private View rlpRrofileClickView;
    private View tvAll_tryconnectionView;
    private View tvRetryView;
    private View tv_MoreTrainView;
    private View tv_MoreTrain_porView;
    private View ivSearchView;

    @UiThread
    public Act_Main_ViewBinding(Act_Main target) {
        // Uses the window's decor view as the root to search, so the activity must have set its
        // content view before this runs, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_Main_ViewBinding(final Act_Main target, View source) {
        // Stored before any lookup so unbind() can later reach the activity whose fields were
        // filled.
        this.target = target;

        // One local reused for every clickable view; each is saved to its own field right after
        // lookup, before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType throws an IllegalStateException if the id is absent or the view
        // has another type; the quoted text names the field in that error message.
        target.tvCountMessage = Utils.findRequiredViewAsType(source, R.id.tvCountMessage, "field 'tvCountMessage'", TextView.class);
        target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tvProfile, "field 'tvProfile'", TextView.class);
        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
        target.rlLp_slider = Utils.findRequiredViewAsType(source, R.id.rlLp_slider, "field 'rlLp_slider'", RelativeLayout.class);
        // The lookup goes by id, not by field name, so this field's id differs from its name.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_slider, "field 'mViewPager'", ViewPager.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rvList_TrainSelected = Utils.findRequiredViewAsType(source, R.id.rvList_TrainSelected, "field 'rvList_TrainSelected'", RecyclerView.class);
        target.rvList_TrainAll = Utils.findRequiredViewAsType(source, R.id.rvList_TrainAll, "field 'rvList_TrainAll'", RecyclerView.class);
        target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rlSplash, "field 'rlSplash'", RelativeLayout.class);
        target.pvLoading_view = Utils.findRequiredViewAsType(source, R.id.pvLoading_view, "field 'pvLoading_view'", AVLoadingIndicatorView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.Scroll = Utils.findRequiredViewAsType(source, R.id.Scroll, "field 'Scroll'", HorizontalScrollView.class);
        target.innerLay = Utils.findRequiredViewAsType(source, R.id.innerLay, "field 'innerLay'", LinearLayout.class);
        // Clickable views are fetched untyped because only setOnClickListener is needed; the
        // quoted text names the handler in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.rlcontactClick, "method 'rlcontactClick'");
        rlcontactClickView = view;
        // DebouncingOnClickListener passes a click to doClick and ignores further clicks until it
        // re-enables itself on a later main-thread pass, so a fast double tap runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rlcontactClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAboutUsClick, "method 'rlAboutUsClick'");
        rlAboutUsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rlAboutUsClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFavoriteClick, "method 'rlFavoriteClick'");
        rlFavoriteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rlFavoriteClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlWalletClick, "method 'rlWalletClick'");
        rlWalletClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rlWalletClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTrainClick, "method 'rlTrainClick'");
        rlTrainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rlTrainClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlDownloadClick, "method 'rlDownloadClick'");
        rlDownloadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rlDownloadClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlpmClick, "method 'rlpmClick'");
        rlpmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rlpmClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlpRrofileClick, "method 'rlpRrofileClick'");
        rlpRrofileClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rlpRrofileClick(clicked);
            }
        });
        // This handler takes no argument, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        tvAll_tryconnectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clicktvAll_tryconnection();
            }
        });
        // A second view sends its taps to the same handler as tvAll_tryconnection, so both trigger
        // one retry path.
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clicktvAll_tryconnection();
            }
        });
        // tv_MoreTrain and tv_MoreTrain_por have separate handlers, and each receives the tapped
        // view.
        view = Utils.findRequiredView(source, R.id.tv_MoreTrain, "method 'tv_MoreTrain'");
        tv_MoreTrainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tv_MoreTrain(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_MoreTrain_por, "method 'tv_MoreTrain_por'");
        tv_MoreTrain_porView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tv_MoreTrain_por(clicked);
            }
        });
        // As with the retry views, the search handler is called without the clicked view.
        view = Utils.findRequiredView(source, R.id.ivSearch, "method 'ivSearch'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ivSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_Main target = this.target;
        // A second call finds target already null and throws, so a caller must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so even if a later step throws, the object
        // already counts as unbound.
        this.target = null;

        // Drops the activity's view references. After this, any activity code that reads these
        // fields gets null.
        target.tvCountMessage = null;
        target.tvProfile = null;
        target.ivProfile = null;
        target.rlLp_slider = null;
        target.mViewPager = null;
        target.rlNoWifi = null;
        target.rlRetry = null;
        target.llMain = null;
        target.rlLoading = null;
        target.rvList_TrainSelected = null;
        target.rvList_TrainAll = null;
        target.rlSplash = null;
        target.pvLoading_view = null;
        target.indicator = null;
        target.Scroll = null;
        target.innerLay = null;

        // Each anonymous listener holds the activity. Removing the listener from the view cuts
        // that link, so the view no longer points back to the activity; the field is then nulled
        // as well.
        rlcontactClickView.setOnClickListener(null);
        rlcontactClickView = null;
        rlAboutUsClickView.setOnClickListener(null);
        rlAboutUsClickView = null;
        rlFavoriteClickView.setOnClickListener(null);
        rlFavoriteClickView = null;
        rlWalletClickView.setOnClickListener(null);
        rlWalletClickView = null;
        rlTrainClickView.setOnClickListener(null);
        rlTrainClickView = null;
        rlDownloadClickView.setOnClickListener(null);
        rlDownloadClickView = null;
        rlpmClickView.setOnClickListener(null);
        rlpmClickView = null;
        rlpRrofileClickView.setOnClickListener(null);
        rlpRrofileClickView = null;
        tvAll_tryconnectionView.setOnClickListener(null);
        tvAll_tryconnectionView = null;
        // tvRetry shares its handler with tvAll_tryconnection but has its own listener object, so
        // it is detached separately.
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
        tv_MoreTrainView.setOnClickListener(null);
        tv_MoreTrainView = null;
        tv_MoreTrain_porView.setOnClickListener(null);
        tv_MoreTrain_porView = null;
        // ivSearch is the last view bound in the constructor and the last detached here. A new
        // clickable view needs a matching pair of lines in both places.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
