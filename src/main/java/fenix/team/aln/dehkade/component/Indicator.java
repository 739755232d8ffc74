/*
 * Draws BAR_COUNT filled bars along the bottom of the padded area. Their heights come from one
 * shared fraction that a repeating ValueAnimator moves from 0 to 1 every 900 ms. Each animator
 * update stores the fraction and invalidates the view, so onDraw reads the new value on the next
 * frame. The attach, detach and visibility callbacks all go through updateAnimation, which keeps
 * at most one animator alive, and only while the view is attached and shown.
 */
package fenix.team.aln.dehkade.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import fenix.team.aln.dehkade.R;

/**
 * The "now playing" mark of the player list: a few bars that rise and fall on the canvas while
 * the view is shown, each with its own phase.
 */
public class Indicator extends View {

    private static final int BAR_COUNT = 3;
    /**
     * Each bar adds its own entry to the shared fraction, so the array needs one entry per bar,
     * that is BAR_COUNT entries.
     */
    private static final float[] PHASES = {0f, 0.35f, 0.7f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Last animated value in [0, 1], written by the animator listener and read by onDraw.
     */
    private float fraction;

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.green_4caf50));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Splits the width into 2*BAR_COUNT-1 equal slots, with bars on even slots and gaps on odd
        // ones; for a width of 50 px, space is 10 and the bars span 0–10, 20–30 and 40–50.
        float space = width / (float) (BAR_COUNT * 2 - 1);
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BAR_COUNT; i++) {
            // Wraps the offset fraction back into [0, 1); at fraction 0.8 the third bar gets phase
            // (0.8 + 0.7) % 1 = 0.5.
            float phase = (fraction + PHASES[i]) % 1f;
            // a triangle wave between a fifth and the whole height
            float level = phase < 0.5f ? phase * 2f : (1f - phase) * 2f;
            // Phase 0.5 gives level 1 and so full height, while phase 0 gives level 0 and a fifth
            // of the height; level is 0 at both ends of the phase, so the jump from 1 back to 0
            // when the animator repeats does not show.
            float barHeight = height * (0.2f + 0.8f * level);
            float left = getPaddingLeft() + i * 2 * space;
            canvas.drawRect(left, bottom - barHeight, left + space, bottom, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        // Returning here keeps repeated attach and visibility calls from stacking animators.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Cleared so the next start builds a new animator.
            animator = null;
        }
    }
}
