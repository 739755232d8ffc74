/*
 * Holds the action strings that select what the player service does for each startService intent,
 * plus a notification id.
 */
package fenix.team.aln.dehkade.playercomment;

public class PlayerConstans {
    /**
     * onStartCommand matches these with equals in an if-else chain, so each value must be unique,
     * or the earlier branch would win.
     */
    public interface ACTION {
        public static String STARTPLAYER_ACTION = "fenix.team.aln.dehkade.playercomment.action.startservicep";
        public static String STOPPLAYER_ACTION = "fenix.team.aln.dehkade.playercomment.action.stopservicep";
        public static String SEEK_ACTION = "fenix.team.aln.dehkade.playercomment.action.seek";
        public static String PLAY_ACTION = "fenix.team.aln.dehkade.playercomment.action.play";
        public static String PAUSE_ACTION = "fenix.team.aln.dehkade.playercomment.action.pause";
        public static String PREV_ACTION = "fenix.team.aln.dehkade.playercomment.action.prev";
        public static String NEXT_ACTION = "fenix.team.aln.dehkade.playercomment.action.next";
        public static String DOPLAY_ACTION = "fenix.team.aln.dehkade.playercomment.action.init";
        public static String CHECKPLAY_ACTION = "fenix.team.aln.dehkade.playercomment.action.checkplay";
        public static String STATUS_ID_PLAY = "fenix.team.aln.dehkade.playercomment.action.statusid";
    }

    public interface NOTIFICATION_ID {
        public static int FOREGROUND_SERVICE = 101;
    }
}
