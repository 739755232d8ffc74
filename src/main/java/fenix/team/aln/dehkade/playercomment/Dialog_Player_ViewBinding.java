/*
 * Binds Dialog_Player's views for ButterKnife. The constructor looks up each required view by id
 * in the source view, assigns it to the activity's field and wires the play and close buttons to
 * onClickPlay and close through debouncing click listeners. unbind later nulls those fields and
 * detaches the listeners, and it may run only once.
 */
package fenix.team.aln.dehkade.playercomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;

import fenix.team.aln.dehkade.R;

public class Dialog_Player_ViewBinding implements Unbinder {
  private Dialog_Player target;

  /**
   * Keeps the play button so unbind can remove its click listener.
   */
  private View view2131296412;

  private View view2131296452;

  @UiThread
  public Dialog_Player_ViewBinding(Dialog_Player target) {
    // The window's decor view is the search root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Player_ViewBinding(final Dialog_Player target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong type throws, with the field name in the message.
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_play, "field 'fabplayer' and method 'onClickPlay'");
    target.fabplayer = Utils.castView(view, R.id.fab_play, "field 'fabplayer'", FloatingActionButton.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay(p0);
      }
    });
    target.seekbarPlayer = Utils.findRequiredViewAsType(source, R.id.sbPlayeFile_media, "field 'seekbarPlayer'", SeekBar.class);
    target.tvPlayeFile_finalTime = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_finalTime, "field 'tvPlayeFile_finalTime'", TextView.class);
    target.tvPlayeFile_firstTime = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_firstTime, "field 'tvPlayeFile_firstTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTraining = Utils.findRequiredViewAsType(source, R.id.tvTraining, "field 'tvTraining'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'close'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Player target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImage = null;
    target.fabplayer = null;
    target.seekbarPlayer = null;
    target.tvPlayeFile_finalTime = null;
    target.tvPlayeFile_firstTime = null;
    target.tvName = null;
    target.tvTraining = null;

    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
