/*
 * Stand-in for AVLoadingIndicatorView 2.x (com.wang.avi.AVLoadingIndicatorView): a small loading
 * indicator, here three dots that pulse one after another, drawn with Canvas and driven by a
 * repeating ValueAnimator while the view is attached and visible. The app only shows and hides
 * it with setVisibility. From the layout or a style (e.g. the app's AVLoadingIndicatorView.Small)
 * it reads android:minWidth and android:minHeight (its size under wrap_content, 40dp by default)
 * and android:color (the dots' colour, by default the theme's android:colorAccent).
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 3;
    // Sorted by id, as obtainStyledAttributes needs: minWidth < minHeight < color.
    private static final int[] ATTRS = {android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.color};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int minWidth;
    private final int minHeight;
    private ValueAnimator animator;
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int fallbackSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        TypedValue accent = new TypedValue();
        // Unlike the library, whose default dot colour is white, this stub falls back to the
        // theme's accent colour.
        int fallbackColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? accent.data : Color.GRAY;
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, defStyleRes);
        minWidth = a.getDimensionPixelSize(0, fallbackSize);
        minHeight = a.getDimensionPixelSize(1, fallbackSize);
        paint.setColor(a.getColor(2, fallbackColor));
        a.recycle();
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(Math.max(minWidth, getPaddingLeft() + getPaddingRight()), widthMeasureSpec),
                resolveSize(Math.max(minHeight, getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float spacing = width / (DOTS * 4f);
        float maxRadius = Math.min((width - spacing * (DOTS - 1)) / (DOTS * 2f), height / 2f);
        float centerY = getPaddingTop() + height / 2f;
        float left = getPaddingLeft() + (width - (maxRadius * 2 * DOTS + spacing * (DOTS - 1))) / 2f;
        for (int i = 0; i < DOTS; i++) {
            // Each dot is a third of a cycle behind the one before it; its size follows a cosine
            // between 30% and 100% of the full radius.
            float t = phase - i / (float) DOTS;
            float scale = 0.65f + 0.35f * (float) Math.cos(2 * Math.PI * t);
            float centerX = left + maxRadius + i * (maxRadius * 2 + spacing);
            canvas.drawCircle(centerX, centerY, maxRadius * scale, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        boolean run = isAttachedToWindow() && getVisibility() == VISIBLE;
        if (run && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else if (!run && animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
