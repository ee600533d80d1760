/*
 * Configuration for VAST playback. The builder supplies only a base URL, and the configuration
 * adds a tablet flag and a bitrate that falls back to a device default until one is set.
 */
package at.cyvovio.l1videolibrary.config;

import android.content.Context;

public class L1VideoVastConfiguration extends L1VideoConfiguration {

    public static class VastSpecificDataBuilder extends VideoSpecificDataBuilder
    {
        private String baseUrl;

        public VastSpecificDataBuilder(Context mContext, String baseUrl){
            super(mContext);

            this.baseUrl = baseUrl;
        }

        @Override
        public L1VideoVastConfiguration build() {
            return new L1VideoVastConfiguration(this);
        }

    }

    public static final int STANDARD_BITRATE_PHONE = 424;
    public static final int STANDARD_BITRATE_TABLET = 608;

    public String getBaseUrl() {
        return baseUrl;
    }

    private String baseUrl = null;

    private boolean isTablet = false;

    public boolean isTablet() {
        return isTablet;
    }

    public void setTablet(boolean isTablet) {
        this.isTablet = isTablet;
    }

    private int bitrate = -1;

    /**
     * A negative value means unset, so setBitrate(-1) brings back the default of 608 on tablets
     * and 424 on phones; zero counts as set and is returned as it is.
     */
    public int getBitrate() {
        if (bitrate < 0) {
            if (isTablet)
                return STANDARD_BITRATE_TABLET;
            else
                return STANDARD_BITRATE_PHONE;
        } else {
            return bitrate;
        }
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * Only the base URL comes from the builder; the tablet flag and the bitrate start unset.
     */
    private L1VideoVastConfiguration(VastSpecificDataBuilder builder){
        super(builder);
        baseUrl = builder.baseUrl;
    }
}
