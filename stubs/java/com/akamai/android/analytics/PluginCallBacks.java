// Stand-in for the Akamai Media Analytics SDK's player callback type: the stand-in plugin asks nothing of the player.
package com.akamai.android.analytics;

public interface PluginCallBacks {
}
