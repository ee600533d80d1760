package at.cyvovio.l1videolibrary.config;

import android.content.Context;

public class L1VideoMP4Configuration extends L1VideoConfiguration {

    public static class MP4SpecificDataBuilder extends VideoSpecificDataBuilder
    {
        private String mp4Url;

        public MP4SpecificDataBuilder(Context mContext, String mp4Url) {
            super(mContext);
            this.mp4Url = mp4Url;
        }

        @Override
        public L1VideoMP4Configuration build() {
            return new L1VideoMP4Configuration(this);
        }
    }

    private String mp4Url;

    private L1VideoMP4Configuration(MP4SpecificDataBuilder builder) {
        super(builder);
        mp4Url = builder.mp4Url;
    }

    public String getMp4Url() {
        return mp4Url;
    }
}
