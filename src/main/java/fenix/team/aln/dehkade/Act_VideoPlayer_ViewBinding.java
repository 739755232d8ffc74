/*
 * Connects Act_VideoPlayer's videoplay field to the view with id R.id.player and releases it
 * again. The one-argument constructor searches the activity's decor view. unbind clears the field
 * and the stored target, and a second unbind throws IllegalStateException.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;

public class Act_VideoPlayer_ViewBinding implements Unbinder {
  private Act_VideoPlayer target;

  @UiThread
  public Act_VideoPlayer_ViewBinding(Act_VideoPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_VideoPlayer_ViewBinding(Act_VideoPlayer target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a BetterVideoPlayer.
    target.videoplay = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoplay'", BetterVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_VideoPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplay = null;
  }
}
