package rm.com.audiowave;

public final class R {
    public static final class attr {
        public static final int animateExpansion = 2130968620;
        public static final int chunkHeight = 2130968701;
        public static final int chunkRadius = 2130968702;
        public static final int chunkSpacing = 2130968703;
        public static final int chunkWidth = 2130968704;
        public static final int minChunkHeight = 2130969085;
        public static final int progress = 2130969129;
        public static final int waveColor = 2130969437;
    }
    public static final class styleable {
        public static final int[] AudioWaveView = { 2130968620, 2130968701, 2130968702, 2130968703, 2130968704, 2130969085, 2130969129, 2130969437 };
        public static final int AudioWaveView_animateExpansion = 0;
        public static final int AudioWaveView_chunkHeight = 1;
        public static final int AudioWaveView_chunkRadius = 2;
        public static final int AudioWaveView_chunkSpacing = 3;
        public static final int AudioWaveView_chunkWidth = 4;
        public static final int AudioWaveView_minChunkHeight = 5;
        public static final int AudioWaveView_progress = 6;
        public static final int AudioWaveView_waveColor = 7;
    }
}
