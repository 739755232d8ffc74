/*
 * Stand-in for recyclerview-animators 2.x's AnimationAdapter (jp.wasabeef.recyclerview.adapters),
 * the shared base of its item-animating adapters. It wraps another RecyclerView.Adapter, hands it
 * every call (view types, item count, ids, creating and binding holders, recycling, attach and
 * detach, data observers) and, the first time each position is bound, runs the subclass's
 * animators on the item's view. Wrappers can be nested (an AlphaIn inside a ScaleIn): each one
 * animates its own properties of the same view.
 */
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.List;
import java.util.WeakHashMap;

public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final WeakHashMap<View, Animator> running = new WeakHashMap<>();
    private int duration = 300;
    private int lastPosition = -1;

    @SuppressWarnings("unchecked")
    public AnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // As in the library, a wrapper may be made before its adapter exists (the offline lists do).
        if (adapter != null) {
            super.setHasStableIds(adapter.hasStableIds());
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The animators that bring the item's view in; each ends at the view's resting state. */
    protected abstract Animator[] getAnimators(View view);

    /** Puts the properties this adapter animates back to their resting values. */
    protected abstract void clear(View view);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        animate(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        adapter.onBindViewHolder(holder, position, payloads);
        animate(holder, position);
    }

    private void animate(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        Animator previous = running.remove(view);
        if (previous != null) {
            previous.cancel();
        }
        if (position > lastPosition) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(getAnimators(view));
            set.setDuration(duration);
            set.setInterpolator(new LinearInterpolator());
            running.put(view, set);
            set.start();
            lastPosition = position;
        } else {
            // Only this wrapper's own properties are reset here. The library's AnimationAdapter
            // resets alpha, scale, translation and rotation on the item's view, whatever the
            // wrapper animates.
            clear(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        adapter.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Animator animator = running.remove(holder.itemView);
        if (animator != null) {
            animator.cancel();
        }
        clear(holder.itemView);
        adapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return adapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }
}
