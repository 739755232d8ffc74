/*
 * Connects Frg_My_Question to its inflated layout: the constructor looks up each annotated view
 * and stores it in the fragment's fields, then wires three clickable views to its handler methods.
 * Both retry views call tvAll_tryconnection, and the send-question view calls fabsubmit_question,
 * each through a DebouncingOnClickListener. unbind reverses all of this by nulling the fragment's
 * view fields and detaching the listeners; a second call throws.
 */
package fenix.team.aln.dehkade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.R;

public class Frg_My_Question_ViewBinding implements Unbinder {
    private Frg_My_Question target;

    /**
     * These fields keep the views that received click listeners, so unbind can detach the
     * listeners later.
     */
    private View view2131296872;
    private View view2131296800;
    private View view2131296661;

    @UiThread
    public Frg_My_Question_ViewBinding(final Frg_My_Question target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent from the layout or the view has another
        // type, so the layout must contain every bound view.
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'rlLoading'", LinearLayout.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.rvListItem = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvListItem'", RecyclerView.class);
        target.pv_loadingbt = Utils.findRequiredViewAsType(source,R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        target.tvNotItem = Utils.findRequiredViewAsType(source,R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
        target.rl_main = Utils.findRequiredViewAsType(source,R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source,R.id.etSearch , "field 'etSearch'", EditText.class);

        // findRequiredView fails when the view is missing; the returned view is kept in a field so
        // its listener can be cleared in unbind.
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
        view2131296800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAll_tryconnection(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
        view2131296872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAll_tryconnection(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_send_question, "method 'fabsubmit_question'");
        view2131296661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fabsubmit_question(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        Frg_My_Question target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSearch = null;
        target.rlLoading = null;
        target.rlNoWifi = null;
        target.rlRetry = null;
        target.rvListItem = null;
        target.pv_loadingbt = null;
        target.tvNotItem = null;
        target.rl_main = null;
        target.etSearch = null;

        // Removing the listeners drops their references to the fragment held by the views.
        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131296800.setOnClickListener(null);
        view2131296800 = null;
        view2131296661.setOnClickListener(null);
        view2131296661 = null;
    }
}
