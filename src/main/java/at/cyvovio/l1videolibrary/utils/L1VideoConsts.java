package at.cyvovio.l1videolibrary.utils;

public class L1VideoConsts {

    /**
     * The extras of the video activity's intent.
     */
    public interface EXTRAS_KEYS {
        String VIDEO_TITLE = "videoTitle";
        String SHARE_URL = "shareUrl";
        String SHARE_MESSAGE = "shareMessage";
        String VIDEO_ID = "videoId";
        String IS_LIVESTREAM = "isLivestream";
        String PARTNER_ID = "partnerId";
        String UNAS_SECRET = "unasSecret";
        String INPUT_LABEL = "inputLabel";
        String SERVER_TIMESTAMP = "serverTimestamp";
        // drawable resource ids for the player's seek bar
        String SEEKER_THUMB_ID = "seekerThumbId";
        String SEEKER_PROGRESS_COLOR_ID = "seekerProgressColorId";
    }
}
