package at.cyvovio.l1videolibrary.config;

/**
 * An overlay ad drawn over the running video: the layout adLayoutId is shown startTime ms after the
 * video starts, for showTime ms.
 */
public class L1VideoOverlayConfiguration extends L1VideoConfiguration {

    private int adLayoutId;
    private long startTime;
    private long showTime;
    private boolean repeat;

    private L1VideoOverlayConfiguration(VideoSpecificDataBuilder builder) {
        super(builder);
    }

    public int getAdLayoutId() {
        return adLayoutId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public boolean isRepeat() {
        return repeat;
    }
}
