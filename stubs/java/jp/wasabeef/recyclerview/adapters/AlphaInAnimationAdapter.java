/*
 * Stand-in for recyclerview-animators 2.x's AlphaInAnimationAdapter: wraps an adapter (see
 * AnimationAdapter) and fades each newly shown item's view in from transparent to opaque.
 */
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AlphaInAnimationAdapter extends AnimationAdapter {

    public AlphaInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)};
    }

    @Override
    protected void clear(View view) {
        view.setAlpha(1f);
    }
}
