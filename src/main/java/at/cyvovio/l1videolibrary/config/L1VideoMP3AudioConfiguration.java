/*
 * An audio-only queue item holding the MP3 URL beside the shared title and sharing values from the
 * builder.
 */
package at.cyvovio.l1videolibrary.config;

public class L1VideoMP3AudioConfiguration extends L1VideoConfiguration {

    private String mp3url;

    private L1VideoMP3AudioConfiguration(VideoSpecificDataBuilder builder) {
        super(builder);
    }

    public String getMp3url() {
        return mp3url;
    }
}
