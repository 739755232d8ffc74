/*
 * Stand-in for audiowave-progressbar 0.9.x's OnProgressListener: what an AudioWaveView reports
 * about its progress (0 to 100). fromUser is true for touches, false for setProgress.
 */
package rm.com.audiowave;

public interface OnProgressListener {

    void onProgressChanged(float progress, boolean fromUser);

    /** A touch began at this progress. */
    void onStartTracking(float progress);

    /** The touch ended at this progress. */
    void onStopTracking(float progress);
}
