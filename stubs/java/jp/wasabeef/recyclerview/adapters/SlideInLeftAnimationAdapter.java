/*
 * Stand-in for recyclerview-animators 2.x's SlideInLeftAnimationAdapter: wraps an adapter (see
 * AnimationAdapter) and slides each newly shown item's view in from beyond the left edge.
 */
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInLeftAnimationAdapter extends AnimationAdapter {

    public SlideInLeftAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // At bind time the item may not be laid out yet: fall back to the screen's width.
        int width = view.getRootView().getWidth();
        // The library has no such fallback: there, a zero root width means the item does not
        // slide.
        if (width == 0) {
            width = view.getResources().getDisplayMetrics().widthPixels;
        }
        return new Animator[]{ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -width, 0f)};
    }

    @Override
    protected void clear(View view) {
        view.setTranslationX(0f);
    }
}
