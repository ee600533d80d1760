/*
 * Carries the request values for an Adverserve ad item: base URL, app identifier, position,
 * commercial text, whether it repeats, and its start delay. They are read through getters only.
 * The constructor is private, so only code inside this class can create one and set them.
 */
package at.cyvovio.l1videolibrary.config;

/**
 * An Adverserve video ad. startTime is the delay in milliseconds before a mid-roll starts (and
 * between repeats).
 */
public class L1VideoAdverserveConfiguration extends L1VideoConfiguration {

    private String adBaseUrl;
    private String adAppIdentifier;
    private String adPosition;
    private String commercial;
    private boolean repeat;
    private long startTime;

    private L1VideoAdverserveConfiguration(VideoSpecificDataBuilder builder) {
        super(builder);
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
