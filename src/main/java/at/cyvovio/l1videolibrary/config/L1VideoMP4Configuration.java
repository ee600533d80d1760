/*
 * A queue item for a direct MP4 file, holding its URL beside the shared title and sharing values.
 */
package at.cyvovio.l1videolibrary.config;

public class L1VideoMP4Configuration extends L1VideoConfiguration {

    private String mp4Url;

    private L1VideoMP4Configuration(VideoSpecificDataBuilder builder) {
        super(builder);
    }

    public String getMp4Url() {
        return mp4Url;
    }
}
