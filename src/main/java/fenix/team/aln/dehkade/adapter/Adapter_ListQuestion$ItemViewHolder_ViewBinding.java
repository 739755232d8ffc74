/*
 * Connects each field of a list row holder to its view in the inflated row layout, and disconnects
 * them again. The constructor stores the holder and assigns each of its fifteen fields by looking
 * up a required view by resource id inside the given row view. Each lookup other than the one for
 * view_mid also checks the view's class. unbind reverses this by nulling the same fields. It can
 * run only once per binding instance.
 */
package fenix.team.aln.dehkade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.R;

public class Adapter_ListQuestion$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private Adapter_ListQuestion.ItemViewHolder target;

  @UiThread
  public Adapter_ListQuestion$ItemViewHolder_ViewBinding(Adapter_ListQuestion.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout or the view is not of
    // the requested class, so the layout must contain every id listed here.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlAnswer = Utils.findRequiredViewAsType(source, R.id.rlAnswer, "field 'rlAnswer'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.ivlike = Utils.findRequiredViewAsType(source, R.id.ivlike, "field 'ivlike'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.AVLLoading = Utils.findRequiredViewAsType(source, R.id.AVLLoading, "field 'AVLLoading'", AVLoadingIndicatorView.class);
    target.rlId = Utils.findRequiredViewAsType(source, R.id.rlId, "field 'rlId'", RelativeLayout.class);
    // This view is kept as a plain View, so its class is not checked.
    target.view_mid = Utils.findRequiredView(source, R.id.view_mid, "field 'view_mid'");
    target.llPlayVoice = Utils.findRequiredViewAsType(source, R.id.llPlayVoice, "field 'llPlayVoice'", LinearLayout.class);
    target.rlShowPic = Utils.findRequiredViewAsType(source, R.id.rlShowPic, "field 'rlShowPic'", RelativeLayout.class);
    target.llShowPic = Utils.findRequiredViewAsType(source, R.id.llShowPic, "field 'llShowPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_ListQuestion.ItemViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, calling unbind twice throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.rlAnswer = null;
    target.tvName = null;
    target.tvAnswer = null;
    target.tvDate = null;
    target.ivPic = null;
    target.tvLike = null;
    target.ivlike = null;
    target.llItem = null;
    target.AVLLoading = null;
    target.rlId = null;
    target.view_mid = null;
    target.llPlayVoice = null;
    target.rlShowPic = null;
    target.llShowPic = null;
  }
}
