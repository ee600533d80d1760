package at.cyvovio.l1videolibrary.config;

import android.content.Context;

/**
 * An Adverserve video ad. startTime is the delay in milliseconds before a mid-roll starts (and
 * between repeats).
 */
public class L1VideoAdverserveConfiguration extends L1VideoConfiguration {

    public static class AdverserveSpecificDataBuilder extends VideoSpecificDataBuilder
    {
        private String adBaseUrl;
        private String adAppIdentifier;
        private String adPosition;
        private String commercial;
        private boolean repeat;
        private long startTime;

        public AdverserveSpecificDataBuilder(Context mContext, String adBaseUrl, String adAppIdentifier, String adPosition, String commercial, boolean repeat, long startTime) {
            super(mContext);
            this.adBaseUrl = adBaseUrl;
            this.adAppIdentifier = adAppIdentifier;
            this.adPosition = adPosition;
            this.commercial = commercial;
            this.repeat = repeat;
            this.startTime = startTime;
        }

        @Override
        public L1VideoAdverserveConfiguration build() {
            return new L1VideoAdverserveConfiguration(this);
        }
    }

    private String adBaseUrl;
    private String adAppIdentifier;
    private String adPosition;
    private String commercial;
    private boolean repeat;
    private long startTime;

    private L1VideoAdverserveConfiguration(AdverserveSpecificDataBuilder builder) {
        super(builder);
        adBaseUrl = builder.adBaseUrl;
        adAppIdentifier = builder.adAppIdentifier;
        adPosition = builder.adPosition;
        commercial = builder.commercial;
        repeat = builder.repeat;
        startTime = builder.startTime;
    }

    public String getAdBaseUrl() {
        return adBaseUrl;
    }

    public String getAdAppIdentifier() {
        return adAppIdentifier;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getCommercial() {
        return commercial;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public long getStartTime() {
        return startTime;
    }
}
