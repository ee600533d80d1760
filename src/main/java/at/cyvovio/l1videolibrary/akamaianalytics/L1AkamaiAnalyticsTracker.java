/*
 * Wraps the Akamai AnalyticsPlugin in one process-wide tracker. newInstance creates the plugin and
 * opens a session, sendVideoData attaches stream metadata, and sendPlayerEvent and sendPlayerError
 * report playback changes. newInstance must run before getInstance, or getInstance logs an error
 * and returns null.
 */
package at.cyvovio.l1videolibrary.akamaianalytics;

import android.content.Context;
import android.util.Log;

import at.cyvovio.l1videolibrary.config.IAkamaiAnalyzable;

import com.akamai.android.analytics.AnalyticsPlugin;

public class L1AkamaiAnalyticsTracker {

    /**
     * Event codes accepted by sendPlayerEvent; its switch ignores any other value.
     */
    public static final int EVENT_TYPE_PLAY = 1;
    public static final int EVENT_TYPE_PAUSE = 2;
    public static final int EVENT_TYPE_RESUME = 3;
    public static final int EVENT_TYPE_FULLSCREEN = 4;
    public static final int EVENT_TYPE_FINISHED = 5;

    /**
     * Each newInstance call replaces this, so the tracker created last is the one getInstance
     * returns.
     */
    private static L1AkamaiAnalyticsTracker instance;

    private AnalyticsPlugin akaPlugin;

    /**
     * Sets the diagnostics id statically before the plugin exists, then opens the session with
     * batching left on.
     */
    private L1AkamaiAnalyticsTracker (Context context, String diagnoseId, String analyticsId)
    {
        AnalyticsPlugin.setViewerDiagnosticsId(diagnoseId);

        akaPlugin = new AnalyticsPlugin (context, analyticsId);

        boolean disableBatching = false;
        akaPlugin.handleSessionInit(new L1AkamaiPluginCallback(), disableBatching);
    }

    public static L1AkamaiAnalyticsTracker newInstance (Context context, String diagnoseId, String analyticsId)
    {
        instance = new L1AkamaiAnalyticsTracker(context, diagnoseId, analyticsId);
        return instance;
    }

    public static L1AkamaiAnalyticsTracker getInstance()
    {
        if (instance != null)
            return instance;
        else
        {
            Log.e("L1AkamaiAnalyticsTracker", "No instance available");
            return null;
        }
    }

    /**
     * Copies values from the analyzable source into plugin keys. The title feeds three keys, and
     * streamtitle joins the title and the id, so "News" and 42 give "News #42". The partnerID key
     * gets "00" appended, so 123 becomes "12300".
     */
    public void sendVideoData(IAkamaiAnalyzable analyticData)
    {
        akaPlugin.setData("viewerId", analyticData.getInputUserId());
        akaPlugin.setData("title", analyticData.getTitle());
        akaPlugin.setData("eventName", analyticData.getTitle());
        akaPlugin.setData("device", analyticData.getInputAppLabel());
        akaPlugin.setData("portal", analyticData.getPortal());
        akaPlugin.setData("streamID", String.valueOf(analyticData.getVideoId()));
        akaPlugin.setData("partnerID", String.valueOf(analyticData.getPartnerId()) + "00");
        akaPlugin.setData("playerId", "1.0");
        akaPlugin.setData("streamtitle", analyticData.getTitle() + " #" + analyticData.getVideoId());
    }

    public void sendPlayerEvent(int eventType)
    {
        switch (eventType)
        {
            case EVENT_TYPE_PLAY:
                akaPlugin.handlePlay();
                break;
            case EVENT_TYPE_PAUSE:
                akaPlugin.handlePause();
                break;
            case EVENT_TYPE_RESUME:
                akaPlugin.handleResume(true);
                break;
            case EVENT_TYPE_FULLSCREEN:
                akaPlugin.handleFullScreen(true);
                break;
            case EVENT_TYPE_FINISHED:
                akaPlugin.handlePlayEnd("video finished");
                break;
        }
    }

    /**
     * A null message is sent as an empty string, and the error and the play end are both reported,
     * so any error also ends the session.
     */
    public void sendPlayerError (String message)
    {
        if (message == null)
            message = "";

        if (akaPlugin != null) {
            akaPlugin.handleError(message);
            akaPlugin.handlePlayEnd(message);
        }
    }
}
