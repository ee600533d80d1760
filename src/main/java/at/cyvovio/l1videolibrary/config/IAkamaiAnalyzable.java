package at.cyvovio.l1videolibrary.config;

/**
 * The values of a stream that L1AkamaiAnalyticsTracker reports.
 */
public interface IAkamaiAnalyzable {

    int getVideoId();

    int getPartnerId();

    String getInputUserId();

    String getInputAppLabel();

    String getPortal();

    String getTitle();
}
