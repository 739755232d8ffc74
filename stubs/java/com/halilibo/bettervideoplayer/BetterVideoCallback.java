/*
 * Stand-in for BetterVideoPlayer 1.x's BetterVideoCallback: what a BetterVideoPlayer reports to
 * its owner (Act_VideoPlayer implements it). BetterVideoPlayer calls each one from its VideoView's
 * listeners and its own controls.
 */
package com.halilibo.bettervideoplayer;

public interface BetterVideoCallback {

    void onStarted(BetterVideoPlayer player);

    void onPaused(BetterVideoPlayer player);

    /** A source was handed over and is loading. */
    void onPreparing(BetterVideoPlayer player);

    void onPrepared(BetterVideoPlayer player);

    /** How much of the source has been buffered, 0 to 100. */
    void onBuffering(int percent);

    void onError(BetterVideoPlayer player, Exception e);

    void onCompletion(BetterVideoPlayer player);

    void onToggleControls(BetterVideoPlayer player, boolean isShowing);
}
