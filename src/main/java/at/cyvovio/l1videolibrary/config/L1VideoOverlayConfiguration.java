package at.cyvovio.l1videolibrary.config;

import android.content.Context;

/**
 * An overlay ad drawn over the running video: the layout adLayoutId is shown startTime ms after the
 * video starts, for showTime ms.
 */
public class L1VideoOverlayConfiguration extends L1VideoConfiguration {

    public static class OverlaySpecificDataBuilder extends VideoSpecificDataBuilder
    {
        private int adLayoutId;
        private long startTime;
        private long showTime;
        private boolean repeat;

        public OverlaySpecificDataBuilder(Context mContext, int adLayoutId, long startTime, long showTime, boolean repeat) {
            super(mContext);
            this.adLayoutId = adLayoutId;
            this.startTime = startTime;
            this.showTime = showTime;
            this.repeat = repeat;
        }

        @Override
        public L1VideoOverlayConfiguration build() {
            return new L1VideoOverlayConfiguration(this);
        }
    }

    private int adLayoutId;
    private long startTime;
    private long showTime;
    private boolean repeat;

    private L1VideoOverlayConfiguration(OverlaySpecificDataBuilder builder) {
        super(builder);
        adLayoutId = builder.adLayoutId;
        startTime = builder.startTime;
        showTime = builder.showTime;
        repeat = builder.repeat;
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
