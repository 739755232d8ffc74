/*
 * Stand-in for audiowave-progressbar 0.9.x's OnSamplingListener: told, on the main thread, when
 * AudioWaveView.setRawData has turned the raw samples into the chunks it draws.
 */
package rm.com.audiowave;

public interface OnSamplingListener {

    void onComplete();
}
