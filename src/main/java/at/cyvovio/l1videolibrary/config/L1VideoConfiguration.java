/*
 * Holds the values shared by every queued item: title and sharing text from the builder, plus
 * display and playback settings with fixed defaults (subtitle and teaser image null, playFor 0,
 * main play time, control allowed, title shown). Subclasses pass their builder to the protected
 * constructor, which copies its three values. The ad state type defaults to prime and changes only
 * through setStateType.
 */
package at.cyvovio.l1videolibrary.config;

import android.content.Context;

/**
 * Base of every item that L1VideoStreamAdProcess resolves into a playable result. The values that
 * all item types share are set through the builder; the state type is set when the item is queued.
 */
public abstract class L1VideoConfiguration {

    public enum AdStateType {
        TYPE_PRIME,
        TYPE_FALLBACK
    }

    public enum PlayTime {
        PLAY_MAIN,
        PLAY_MID
    }

    /**
     * Subclasses extend this and implement build. The three setters return the builder for
     * chaining, and any value left unset stays null. The Context passed to the constructor is not
     * kept.
     */
    public static abstract class VideoSpecificDataBuilder
    {
        private String title = null;
        private String shareUrl = null;
        private String shareMessage = null;

        public VideoSpecificDataBuilder(Context mContext) {
        }

        public VideoSpecificDataBuilder title(String title) {
            this.title = title;
            return this;
        }

        public VideoSpecificDataBuilder shareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public VideoSpecificDataBuilder shareMessage(String shareMessage) {
            this.shareMessage = shareMessage;
            return this;
        }

        public abstract L1VideoConfiguration build();
    }

    private AdStateType stateType = AdStateType.TYPE_PRIME;

    private String title;
    private String subTitle = null;
    private String teaserImgUrl = null;
    private String shareUrl;
    private String shareMessage;
    // seconds; 0 plays the item to its end
    private int playFor = 0;
    private PlayTime playTime = PlayTime.PLAY_MAIN;
    private boolean canControl = true;
    private boolean showTitleInPlayer = true;

    /**
     * Reads the builder's private fields directly, which works because the builder is nested in
     * this class; the builder must not be null.
     */
    protected L1VideoConfiguration(VideoSpecificDataBuilder builder) {
        this.title = builder.title;
        this.shareUrl = builder.shareUrl;
        this.shareMessage = builder.shareMessage;
    }

    public AdStateType getStateType() {
        return stateType;
    }

    public void setStateType(AdStateType stateType) {
        this.stateType = stateType;
    }

    /**
     * The field is private and has no setter, so this returns true for every item.
     */
    public boolean canControl() {
        return canControl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getPlayFor() {
        return playFor;
    }

    public PlayTime getPlayTime() {
        return playTime;
    }

    public boolean isShowTitleInPlayer() {
        return showTitleInPlayer;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getTeaserImgUrl() {
        return teaserImgUrl;
    }
}
