/*
 * Carries an overlay ad's settings as plain fields with getters and setters;
 * L1OverlayVideoController inflates its layout id into the overlay container.
 */
package at.cyvovio.l1videolibrary.result;

/**
 * An overlay ad: the layout adLayoutId over the running video, from startTime ms for showTime ms.
 */
public class L1VideoOverlayProcessResult extends L1VideoProcessResult {

    private long showTime;
    private long startTime;
    private boolean repeat;
    /**
     * A value of 0 makes L1OverlayVideoController inflate nothing, which leaves the overlay
     * container empty.
     */
    private int adLayoutId;

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public int getAdLayoutId() {
        return adLayoutId;
    }

    public void setAdLayoutId(int adLayoutId) {
        this.adLayoutId = adLayoutId;
    }
}
