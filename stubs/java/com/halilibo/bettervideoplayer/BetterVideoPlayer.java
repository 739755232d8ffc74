/*
 * Stand-in for BetterVideoPlayer 1.x (com.halilibo.bettervideoplayer.BetterVideoPlayer): a
 * FrameLayout holding an android.widget.VideoView, a loading indicator (AVLoadingIndicatorView)
 * shown while the source prepares or buffers, a toolbar at the top and a control bar at the bottom
 * (play/pause, elapsed time, seek bar, length). setSource hands the Uri to the VideoView; the
 * VideoView's prepared, completion, error and info listeners and the MediaPlayer's buffering
 * updates are reported through the BetterVideoCallback. With controls enabled, a tap shows or
 * hides the bars; with swipe gestures enabled, a horizontal drag seeks (the full width is the
 * full length), a vertical drag on the right half sets the music volume and, when a Window was
 * given, one on the left half sets the window's brightness.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;
import android.widget.VideoView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.Locale;

public class BetterVideoPlayer extends FrameLayout {

    private static final int PROGRESS_INTERVAL = 500;

    private final VideoView videoView;
    private AVLoadingIndicatorView loadingView;
    private final Toolbar toolbar;
    private final LinearLayout controlsBar;
    private final ImageButton playPauseButton;
    private final TextView positionText;
    private final TextView durationText;
    private final SeekBar seekBar;
    private final GestureDetector gestureDetector;

    private BetterVideoCallback callback;
    private boolean autoPlay;
    private boolean loop;
    private boolean prepared;
    private boolean playRequested;
    private boolean controlsEnabled;
    private boolean controlsShowing;
    private boolean toolbarHidden;
    private boolean swipeEnabled;
    private Window window;

    // The drag in progress: which kind it is and what it started from.
    private static final int SWIPE_NONE = 0, SWIPE_SEEK = 1, SWIPE_VOLUME = 2, SWIPE_BRIGHTNESS = 3;
    private int swipeKind = SWIPE_NONE;
    private int swipeStartPosition;
    private int swipeTargetPosition;
    private int swipeStartVolume;
    private float swipeStartBrightness;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            showPosition(videoView.getCurrentPosition());
            if (videoView.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public BetterVideoPlayer(Context context) {
        this(context, null);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        int padding = dp(8);

        // The library draws the picture on a TextureView driven by a MediaPlayer of its own, while
        // this stub delegates playback, seeking and position to a VideoView.
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        loadingView = new AVLoadingIndicatorView(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        toolbar = new Toolbar(context);
        toolbar.setBackgroundColor(0x88000000);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setVisibility(GONE);
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controlsBar = new LinearLayout(context);
        controlsBar.setOrientation(LinearLayout.HORIZONTAL);
        controlsBar.setGravity(Gravity.CENTER_VERTICAL);
        controlsBar.setBackgroundColor(0x88000000);
        controlsBar.setPadding(padding, padding, padding, padding);
        controlsBar.setVisibility(GONE);

        playPauseButton = new ImageButton(context);
        playPauseButton.setBackgroundColor(Color.TRANSPARENT);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        controlsBar.addView(playPauseButton);

        positionText = new TextView(context);
        positionText.setTextColor(Color.WHITE);
        positionText.setText(formatTime(0));
        controlsBar.addView(positionText);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(progress);
                    positionText.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        controlsBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        durationText = new TextView(context);
        durationText.setTextColor(Color.WHITE);
        durationText.setText(formatTime(0));
        controlsBar.addView(durationText);

        addView(controlsBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                loadingView.setVisibility(GONE);
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        if (callback != null) {
                            callback.onBuffering(percent);
                        }
                    }
                });
                int duration = videoView.getDuration();
                seekBar.setMax(Math.max(duration, 0));
                durationText.setText(formatTime(duration));
                showPosition(videoView.getCurrentPosition());
                if (callback != null) {
                    callback.onPrepared(BetterVideoPlayer.this);
                }
                if (autoPlay || playRequested) {
                    start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                removeCallbacks(progressUpdater);
                playPauseButton.setImageResource(android.R.drawable.ic_media_play);
                if (callback != null) {
                    callback.onCompletion(BetterVideoPlayer.this);
                }
                if (loop) {
                    videoView.seekTo(0);
                    start();
                } else {
                    playRequested = false;
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loadingView.setVisibility(GONE);
                removeCallbacks(progressUpdater);
                playPauseButton.setImageResource(android.R.drawable.ic_media_play);
                if (callback != null) {
                    callback.onError(BetterVideoPlayer.this,
                            new Exception("MediaPlayer error: what=" + what + ", extra=" + extra));
                }
                // Handled here, so the VideoView shows no dialog of its own.
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    loadingView.setVisibility(VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    loadingView.setVisibility(GONE);
                }
                return false;
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                swipeKind = SWIPE_NONE;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (controlsEnabled) {
                    setControlsShowing(!controlsShowing);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                if (!swipeEnabled || down == null) {
                    return false;
                }
                float dx = move.getX() - down.getX();
                float dy = move.getY() - down.getY();
                if (swipeKind == SWIPE_NONE) {
                    startSwipe(down, dx, dy);
                }
                continueSwipe(dx, dy);
                return true;
            }
        });
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Puts a new loading indicator in place of the old one, built with the given style. */
    public void setLoadingStyle(int styleRes) {
        int index = indexOfChild(loadingView);
        ViewGroup.LayoutParams params = loadingView.getLayoutParams();
        int visibility = loadingView.getVisibility();
        removeView(loadingView);
        loadingView = new AVLoadingIndicatorView(getContext(), null, 0, styleRes);
        loadingView.setVisibility(visibility);
        addView(loadingView, index, params);
    }

    public void enableSwipeGestures() {
        swipeEnabled = true;
    }

    public void enableSwipeGestures(Window window) {
        swipeEnabled = true;
        this.window = window;
    }

    /**
     * In the library the shown controls also hide themselves after a short delay, and by default
     * when playback starts, while here they stay up until a tap hides them.
     */
    public void enableControls() {
        controlsEnabled = true;
        setControlsShowing(true);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void hideToolbar() {
        toolbarHidden = true;
        toolbar.setVisibility(GONE);
    }

    public void setSource(Uri source) {
        prepared = false;
        removeCallbacks(progressUpdater);
        seekBar.setProgress(0);
        positionText.setText(formatTime(0));
        durationText.setText(formatTime(0));
        loadingView.setVisibility(VISIBLE);
        videoView.setVideoURI(source);
        if (callback != null) {
            callback.onPreparing(this);
        }
    }

    /** Plays the source; asked before the source is prepared, it plays once it is. */
    public void start() {
        playRequested = true;
        videoView.start();
        if (prepared) {
            playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
            removeCallbacks(progressUpdater);
            post(progressUpdater);
            if (callback != null) {
                callback.onStarted(this);
            }
        }
    }

    public void pause() {
        playRequested = false;
        videoView.pause();
        removeCallbacks(progressUpdater);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!controlsEnabled && !swipeEnabled) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (swipeKind == SWIPE_SEEK && action == MotionEvent.ACTION_UP) {
                videoView.seekTo(swipeTargetPosition);
                showPosition(swipeTargetPosition);
            }
            swipeKind = SWIPE_NONE;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    private void startSwipe(MotionEvent down, float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            if (!prepared) {
                return;
            }
            swipeKind = SWIPE_SEEK;
            swipeStartPosition = videoView.getCurrentPosition();
        } else if (down.getX() >= getWidth() / 2f) {
            swipeKind = SWIPE_VOLUME;
            AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            swipeStartVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else if (window != null) {
            swipeKind = SWIPE_BRIGHTNESS;
            float brightness = window.getAttributes().screenBrightness;
            // A negative value means "the system's brightness": start from the middle.
            swipeStartBrightness = brightness < 0 ? 0.5f : brightness;
        }
    }

    private void continueSwipe(float dx, float dy) {
        if (swipeKind == SWIPE_SEEK && getWidth() > 0) {
            int duration = videoView.getDuration();
            int target = swipeStartPosition + (int) (dx / getWidth() * duration);
            swipeTargetPosition = Math.max(0, Math.min(duration, target));
            positionText.setText(formatTime(swipeTargetPosition));
        } else if (swipeKind == SWIPE_VOLUME && getHeight() > 0) {
            AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = swipeStartVolume + Math.round(-dy / getHeight() * max);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
        } else if (swipeKind == SWIPE_BRIGHTNESS && getHeight() > 0) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            float brightness = swipeStartBrightness - dy / getHeight();
            attributes.screenBrightness = Math.max(0.01f, Math.min(1f, brightness));
            window.setAttributes(attributes);
        }
    }

    private void setControlsShowing(boolean showing) {
        controlsShowing = showing;
        controlsBar.setVisibility(showing ? VISIBLE : GONE);
        if (!toolbarHidden) {
            toolbar.setVisibility(showing ? VISIBLE : GONE);
        }
        if (callback != null) {
            callback.onToggleControls(this, showing);
        }
    }

    private void showPosition(int position) {
        seekBar.setProgress(position);
        positionText.setText(formatTime(position));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
