package at.cyvovio.l1videolibrary.akamaianalytics;

import com.akamai.android.analytics.PluginCallBacks;

/**
 * The callbacks through which the Akamai analytics plugin asks about the player.
 */
public class L1AkamaiPluginCallback implements PluginCallBacks {
}
