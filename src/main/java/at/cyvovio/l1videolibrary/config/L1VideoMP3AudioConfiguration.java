package at.cyvovio.l1videolibrary.config;

import android.content.Context;

public class L1VideoMP3AudioConfiguration extends L1VideoConfiguration {

    public static class MP3SpecificDataBuilder extends VideoSpecificDataBuilder
    {
        private String mp3url;

        public MP3SpecificDataBuilder(Context mContext, String mp3url) {
            super(mContext);
            this.mp3url = mp3url;
        }

        @Override
        public L1VideoMP3AudioConfiguration build() {
            return new L1VideoMP3AudioConfiguration(this);
        }
    }

    private String mp3url;

    private L1VideoMP3AudioConfiguration(MP3SpecificDataBuilder builder) {
        super(builder);
        mp3url = builder.mp3url;
    }

    public String getMp3url() {
        return mp3url;
    }
}
