/*
 * Holds one playlist item's data as plain fields with defaults. The players read mediaUrl and
 * currentPlayPosition, and the manager's callbacks receive the whole object. Subclasses add
 * source-specific fields. Several display fields have setters but no getters here.
 */
package at.cyvovio.l1videolibrary.result;

import at.cyvovio.l1videolibrary.config.L1VideoConfiguration;

/**
 * One resolved playlist item: what the player plays (mediaUrl), when (playTime) and for how long
 * (playFor, in seconds; 0 plays to the end). An item whose exception is set failed to resolve.
 */
public class L1VideoProcessResult {

    private Exception exception = null;
    /**
     * Defaults to true, and only setCanControl changes it.
     */
    private boolean canControl = true;
    private String mediaUrl;
    private String title;
    private String subTitle;
    private String teaserImgUrl;
    private boolean showTitleInPlayer;
    private String shareMessage;
    private String shareUrl;
    private int playFor = 0;
    /**
     * An item counts as main content unless a caller sets another play time.
     */
    private L1VideoConfiguration.PlayTime playTime = L1VideoConfiguration.PlayTime.PLAY_MAIN;
    // ms, where playback starts (set when the item moves between players)
    private int currentPlayPosition = 0;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public boolean canControl() {
        return canControl;
    }

    public void setCanControl(boolean canControl) {
        this.canControl = canControl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTeaserImgUrl(String teaserImgUrl) {
        this.teaserImgUrl = teaserImgUrl;
    }

    public void setShowTitleInPlayer(boolean showTitleInPlayer) {
        this.showTitleInPlayer = showTitleInPlayer;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getPlayFor() {
        return playFor;
    }

    public void setPlayFor(int playFor) {
        this.playFor = playFor;
    }

    public L1VideoConfiguration.PlayTime getPlayTime() {
        return playTime;
    }

    public void setPlayTime(L1VideoConfiguration.PlayTime playTime) {
        this.playTime = playTime;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    /**
     * The main players' videoStart and onPrepared read this value: anything above 0 is seeked to
     * before playback starts, so 15000 resumes at 0:15.
     */
    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }
}
