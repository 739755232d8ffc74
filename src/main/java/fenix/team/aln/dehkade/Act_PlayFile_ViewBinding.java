/*
 * Binds the views of Act_PlayFile's layout to the activity's fields and wires their clicks to the
 * activity's handler methods, then undoes all of it in unbind. The constructor looks up each view
 * by id, casts it to the field's type and, for clickable views, attaches a debouncing listener
 * that forwards the click to the activity. The listener-bearing views are also kept in this
 * object's own fields, so unbind can detach the listeners even for the two buttons that have no
 * field on the activity. The binding must be built once the layout exists, and unbind can run only
 * once.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rm.com.audiowave.AudioWaveView;

public class Act_PlayFile_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private Act_PlayFile target;

  /**
   * Each view* field holds a view with a click listener attached, so unbind can remove that
   * listener and drop the reference.
   */
  private View viewTvClose;

  private View viewImgPreview;

  private View viewImgClose;

  private View viewImgPlaystop;

  private View viewImgNext;

  private View viewIvback;

  private View viewTvDescription;

  private View viewTvPauseRepeat;

  private View viewTvSinglePlay;

  private View viewTvAllPlay;

  private View viewIvBackward;

  private View viewIvForward;

  @UiThread
  public Act_PlayFile_ViewBinding(Act_PlayFile target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_PlayFile_ViewBinding(final Act_PlayFile target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The quoted description is used only in that error message.
    target.rv_media = Utils.findRequiredViewAsType(source, R.id.rvPlayeFile_media, "field 'rv_media'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_nameFile, "field 'tv_name'", TextView.class);
    target.tvPlayeFile_DesFile = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_DesFile, "field 'tvPlayeFile_DesFile'", TextView.class);
    target.tv_nomedia = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_nomedia, "field 'tv_nomedia'", TextView.class);
    // Views that are both a field and a click target are found once, then cast for the field and
    // kept as the raw view for listener wiring.
    view = Utils.findRequiredView(source, R.id.tvPlayeFile_close, "field 'tv_close' and method 'closetv'");
    target.tv_close = Utils.castView(view, R.id.tvPlayeFile_close, "field 'tv_close'", TextView.class);
    viewTvClose = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its pending
    // work. This keeps a double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closetv(v);
      }
    });
    target.tv_finaltime = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_finalTime, "field 'tv_finaltime'", TextView.class);
    target.tv_currenttime = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_firstTime, "field 'tv_currenttime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_preview, "field 'img_preview' and method 'onClickPreview'");
    target.img_preview = Utils.castView(view, R.id.ivPlayeFile_preview, "field 'img_preview'", ImageView.class);
    viewImgPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPreview(v);
      }
    });
    // The back-arrow view is bound to the field img_close and calls close, not back.
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_back, "field 'img_close' and method 'close'");
    target.img_close = Utils.castView(view, R.id.ivPlayeFile_back, "field 'img_close'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_playstop, "field 'img_playstop' and method 'onClickPlay'");
    target.img_playstop = Utils.castView(view, R.id.img_playstop, "field 'img_playstop'", ImageView.class);
    viewImgPlaystop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_next, "field 'img_next' and method 'onClickNext'");
    target.img_next = Utils.castView(view, R.id.ivPlayeFile_next, "field 'img_next'", ImageView.class);
    viewImgNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivback, "field 'ivback' and method 'back'");
    target.ivback = Utils.castView(view, R.id.ivback, "field 'ivback'", ImageView.class);
    viewIvback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDescription, "field 'tvDescription' and method 'tvDescription'");
    target.tvDescription = Utils.castView(view, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    viewTvDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvDescription(v);
      }
    });
    target.rl_imgfile = Utils.findRequiredViewAsType(source, R.id.rl_imgfile, "field 'rl_imgfile'", RelativeLayout.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'waveView'", AudioWaveView.class);
    // The handlers for this view and the next two take no arguments, so the clicked view is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.tvPauseRepeat, "field 'tvPauseRepeat' and method 'tvPauseRepeat'");
    target.tvPauseRepeat = Utils.castView(view, R.id.tvPauseRepeat, "field 'tvPauseRepeat'", TextView.class);
    viewTvPauseRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvPauseRepeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSinglePlay, "field 'tvSinglePlay' and method 'tvSinglePlay'");
    target.tvSinglePlay = Utils.castView(view, R.id.tvSinglePlay, "field 'tvSinglePlay'", TextView.class);
    viewTvSinglePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSinglePlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllPlay, "field 'tvAllPlay' and method 'tvAllPlay'");
    target.tvAllPlay = Utils.castView(view, R.id.tvAllPlay, "field 'tvAllPlay'", TextView.class);
    viewTvAllPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvAllPlay();
      }
    });
    target.iv_file = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'iv_file'", ImageView.class);
    // The backward and forward buttons only get click handlers; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_backward, "method 'ivPlayeFile_backward'");
    viewIvBackward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivPlayeFile_backward();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_forward, "method 'ivPlayeFile_forward'");
    viewIvForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivPlayeFile_forward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_PlayFile target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the double-call guard holds even if a later
    // step throws.
    this.target = null;

    // Nulling the activity's fields releases the view tree, so the activity must not touch these
    // views after unbinding.
    target.rv_media = null;
    target.ll_top = null;
    target.tv_name = null;
    target.tvPlayeFile_DesFile = null;
    target.tv_nomedia = null;
    target.tv_close = null;
    target.tv_finaltime = null;
    target.tv_currenttime = null;
    target.img_preview = null;
    target.img_close = null;
    target.img_playstop = null;
    target.img_next = null;
    target.ivback = null;
    target.tvDescription = null;
    target.rl_imgfile = null;
    target.waveView = null;
    target.tvPauseRepeat = null;
    target.tvSinglePlay = null;
    target.tvAllPlay = null;
    target.iv_file = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would still
    // hold the listener and, through it, the activity.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewImgPreview.setOnClickListener(null);
    viewImgPreview = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgPlaystop.setOnClickListener(null);
    viewImgPlaystop = null;
    viewImgNext.setOnClickListener(null);
    viewImgNext = null;
    viewIvback.setOnClickListener(null);
    viewIvback = null;
    viewTvDescription.setOnClickListener(null);
    viewTvDescription = null;
    viewTvPauseRepeat.setOnClickListener(null);
    viewTvPauseRepeat = null;
    viewTvSinglePlay.setOnClickListener(null);
    viewTvSinglePlay = null;
    viewTvAllPlay.setOnClickListener(null);
    viewTvAllPlay = null;
    viewIvBackward.setOnClickListener(null);
    viewIvBackward = null;
    viewIvForward.setOnClickListener(null);
    viewIvForward = null;
  }
}
