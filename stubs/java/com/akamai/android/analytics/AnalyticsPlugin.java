// Stand-in for the Akamai Media Analytics SDK's AnalyticsPlugin: takes the calls and sends no beacons.
package com.akamai.android.analytics;

import android.content.Context;

public class AnalyticsPlugin {

    public static void setViewerDiagnosticsId(String id) {
    }

    public AnalyticsPlugin(Context context, String analyticsId) {
    }

    public void handleSessionInit(PluginCallBacks callBacks, boolean disableBatching) {
    }

    public void setData(String name, String value) {
    }

    public void handlePlay() {
    }

    public void handlePause() {
    }

    public void handleResume(boolean isRebuffering) {
    }

    public void handleFullScreen(boolean isFullScreen) {
    }

    public void handlePlayEnd(String reason) {
    }

    public void handleError(String message) {
    }
}
