/*
 * Stand-in for audiowave-progressbar 0.9.x's AudioWaveView (rm.com.audiowave): a View that draws
 * an audio wave as a row of rounded vertical chunks, the played part (left of the progress, 0 to
 * 100) in the wave colour and the rest in the same colour at a third of its alpha. Each byte is a
 * signed 8-bit sample; a chunk's height follows its loudness (|sample| / 128) between
 * minChunkHeight and chunkHeight (0: the view's height). setScaledData takes one byte per chunk;
 * setRawData samples any number of bytes down to the chunks that fit the width (the loudest
 * sample of each group), off the main thread, then calls the OnSamplingListener. Touching or
 * dragging sets the progress and reports it to the OnProgressListener with fromUser true;
 * setProgress reports it with fromUser false. Attributes come from rm.com.audiowave.R.styleable.
 */
package rm.com.audiowave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AudioWaveView extends View {

    private int chunkWidth;
    private int chunkSpacing;
    private int chunkRadius;
    private int chunkHeight;
    private int minChunkHeight;
    private boolean animateExpansion;
    private float progress;

    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF chunkRect = new RectF();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private byte[] chunks = new byte[0];
    private byte[] pendingRaw;
    private OnSamplingListener pendingListener;
    private float expansion = 1f;
    private OnProgressListener onProgressListener;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AudioWaveView, defStyleAttr, 0);
        chunkWidth = a.getDimensionPixelSize(R.styleable.AudioWaveView_chunkWidth, Math.round(2 * density));
        chunkSpacing = a.getDimensionPixelSize(R.styleable.AudioWaveView_chunkSpacing, Math.round(1 * density));
        chunkRadius = a.getDimensionPixelSize(R.styleable.AudioWaveView_chunkRadius, Math.round(1 * density));
        chunkHeight = a.getDimensionPixelSize(R.styleable.AudioWaveView_chunkHeight, 0);
        minChunkHeight = a.getDimensionPixelSize(R.styleable.AudioWaveView_minChunkHeight, Math.round(2 * density));
        animateExpansion = a.getBoolean(R.styleable.AudioWaveView_animateExpansion, true);
        progress = clamp(a.getFloat(R.styleable.AudioWaveView_progress, 0f));
        int waveColor = a.getColor(R.styleable.AudioWaveView_waveColor, Color.WHITE);
        a.recycle();
        chunkWidth = Math.max(chunkWidth, 1);
        playedPaint.setColor(waveColor);
        restPaint.setColor(waveColor);
        restPaint.setAlpha(Color.alpha(waveColor) / 3);
    }

    /** Data already scaled: one byte per chunk. */
    public void setScaledData(byte[] scaled) {
        pendingRaw = null;
        pendingListener = null;
        showChunks(scaled.clone());
    }

    /** Raw samples, sampled down to the chunks that fit the view's width. */
    public void setRawData(byte[] raw, OnSamplingListener listener) {
        if (getWidth() == 0) {
            // Not measured yet: sampled in onSizeChanged.
            pendingRaw = raw.clone();
            pendingListener = listener;
            return;
        }
        pendingRaw = null;
        pendingListener = null;
        sample(raw.clone(), chunkCount(getWidth()), listener);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    public void setProgress(float progress) {
        // A value outside 0 to 100 is clamped here. The library's setter rejects it with an
        // IllegalArgumentException.
        this.progress = clamp(progress);
        invalidate();
        if (onProgressListener != null) {
            onProgressListener.onProgressChanged(this.progress, false);
        }
    }

    private void sample(final byte[] raw, final int count, final OnSamplingListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] sampled = downSample(raw, count);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showChunks(sampled);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
            }
        }, "audiowave-sampling").start();
    }

    /** Splits raw into count groups (or fewer, if it is shorter) and keeps each group's loudest sample. */
    private static byte[] downSample(byte[] raw, int count) {
        if (raw.length <= count) {
            return raw;
        }
        byte[] result = new byte[count];
        for (int i = 0; i < count; i++) {
            int from = (int) ((long) i * raw.length / count);
            int to = (int) ((long) (i + 1) * raw.length / count);
            int loudest = 0;
            for (int j = from; j < to; j++) {
                loudest = Math.max(loudest, Math.abs((int) raw[j]));
            }
            result[i] = (byte) Math.min(loudest, 127);
        }
        return result;
    }

    private void showChunks(byte[] data) {
        chunks = data;
        if (animateExpansion) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    expansion = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            expansion = 1f;
            invalidate();
        }
    }

    private int chunkCount(int width) {
        return Math.max(1, (width - getPaddingLeft() - getPaddingRight() + chunkSpacing) / (chunkWidth + chunkSpacing));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingRaw != null && w > 0) {
            byte[] raw = pendingRaw;
            OnSamplingListener listener = pendingListener;
            pendingRaw = null;
            pendingListener = null;
            sample(raw, chunkCount(w), listener);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (chunks.length == 0 || width <= 0 || height <= 0) {
            return;
        }
        int maxHeight = chunkHeight > 0 ? Math.min(chunkHeight, height) : height;
        int minHeight = Math.min(minChunkHeight, maxHeight);
        float centerY = getPaddingTop() + height / 2f;
        float playedX = left + width * progress / 100f;
        int count = Math.min(chunks.length, chunkCount(getWidth()));
        for (int i = 0; i < count; i++) {
            float x = left + i * (chunkWidth + chunkSpacing);
            float loudness = Math.abs((int) chunks[i]) / 128f;
            float chunk = (minHeight + (maxHeight - minHeight) * loudness) * expansion;
            chunkRect.set(x, centerY - chunk / 2f, x + chunkWidth, centerY + chunk / 2f);
            canvas.drawRoundRect(chunkRect, chunkRadius, chunkRadius, x + chunkWidth / 2f <= playedX ? playedPaint : restPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return false;
        }
        progress = clamp((event.getX() - getPaddingLeft()) * 100f / width);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onProgressListener != null) {
                    onProgressListener.onStartTracking(progress);
                    onProgressListener.onProgressChanged(progress, true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (onProgressListener != null) {
                    onProgressListener.onProgressChanged(progress, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onProgressListener != null) {
                    onProgressListener.onProgressChanged(progress, true);
                    onProgressListener.onStopTracking(progress);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(100f, value));
    }
}
