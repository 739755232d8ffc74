/*
 * Attaches each view field of an Adapter_List_Files_Offline.ItemViewHolder to its child view in an
 * inflated item layout, and later releases those references. The constructor looks up every id in
 * the given source view with Utils.findRequiredViewAsType, so it either fills all sixteen fields
 * or throws partway through. unbind has to follow the constructor and works only once: the first
 * call nulls target, and any later call finds it null and throws.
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

public class Adapter_List_Files_Offline$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object fills; null after unbind, which is how a repeated unbind
   * is detected.
   */
  private Adapter_List_Files_Offline.ItemViewHolder target;

  @UiThread
  public Adapter_List_Files_Offline$ItemViewHolder_ViewBinding(Adapter_List_Files_Offline.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when source has no view with this id
    // or the view is not of the requested class.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.tvNameFile = Utils.findRequiredViewAsType(source, R.id.tvNameFile, "field 'tvNameFile'", TextView.class);
    target.tv_type_file = Utils.findRequiredViewAsType(source, R.id.tv_type_file, "field 'tv_type_file'", TextView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.tvTimeFile = Utils.findRequiredViewAsType(source, R.id.tvTimeFile, "field 'tvTimeFile'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tvCountFile = Utils.findRequiredViewAsType(source, R.id.tvCountFile, "field 'tvCountFile'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.rl_play = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rl_play'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    target.iv_type_file = Utils.findRequiredViewAsType(source, R.id.iv_type_file, "field 'iv_type_file'", ImageView.class);
    target.ivFavorit = Utils.findRequiredViewAsType(source, R.id.ivFavorit, "field 'ivFavorit'", ImageView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.rl_type_file = Utils.findRequiredViewAsType(source, R.id.rl_type_file, "field 'rl_type_file'", RelativeLayout.class);
    // rvFavorit is bound as a RelativeLayout, which matches its declared type in ItemViewHolder.
    target.rvFavorit = Utils.findRequiredViewAsType(source, R.id.rvFavorit, "field 'rvFavorit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_List_Files_Offline.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields, so a second call hits the check above instead
    // of repeating the work.
    this.target = null;

    target.rl_main = null;
    target.tvNameFile = null;
    target.tv_type_file = null;
    target.tv_play = null;
    target.tvTimeFile = null;
    target.tv_description = null;
    target.tvCountFile = null;
    target.llItem = null;
    target.rl_play = null;
    target.tvDelete = null;
    target.rl_delete = null;
    target.iv_type_file = null;
    target.ivFavorit = null;
    target.loadingIndicator = null;
    target.rl_type_file = null;
    target.rvFavorit = null;
  }
}
