/*
 * Sends analytics hits through the tracker held by the application object: either event hits,
 * built from optional category, action, label and value fields, or screen view hits. Both public
 * methods do nothing while CEVConsts.DEBUG.GA_TRACKING_ENABLED is false.
 */
package at.cyvovio.cev.tracker;

import android.content.Context;

import at.cyvovio.cev.CEVApp;
import at.cyvovio.cev.consts.CEVConsts;
import at.laola1utils.misc.LaolaConversion;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class CEVGaTracker {
	
	private static final String LOG_TAG = "CEVGaTracker";
	private static final boolean LOG_TRACKING = false;

	public static boolean WAKE_LOCK = false;
	public static boolean WAKE_LOCK_SIDE_ACTIVITIES = false;
	
	/*
	 * tracking for (mobile) events
	 */
	public static void fireGaEventPixel(Context ctx, String category, String action, String label, String value) {		
		// When the flag is off, no builder is created and nothing is sent.
		if (CEVConsts.DEBUG.GA_TRACKING_ENABLED) {
			// The application context must be a CEVApp, otherwise this cast throws
			// ClassCastException.
			Tracker gATracker = ((CEVApp) ctx.getApplicationContext()).getGATracker();			
			gATracker.send(createEventBuilder(category, action, label, value).build());
		}
	}

	private static HitBuilders.EventBuilder createEventBuilder(String category, String action, String label, String value) {
		final HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

		// Each field is set only when its argument is non-null, so a null argument leaves that
		// field unset on the hit.
		if (category != null) {
			eventBuilder.setCategory(category);
		}
		
		if (action != null) {
			eventBuilder.setAction(action);
		}
		
		if (label != null) {
			eventBuilder.setLabel(label);
		}
		
		if (value != null) {
			// The value string is converted through LaolaConversion before it is set as the
			// event's long value.
			eventBuilder.setValue(LaolaConversion.makeSafeLongConversion(value));
		}
		
		return eventBuilder;
	}

	/*
	 * tracking of screen views
	 */
	public static void fireGaScreenPixel(Context ctx, String screenName) {
		if (CEVConsts.DEBUG.GA_TRACKING_ENABLED) {
			Tracker gATracker = ((CEVApp) ctx.getApplicationContext()).getGATracker();			
			// The screen name is set on the shared tracker itself, so it stays on later hits sent
			// through the same tracker until it is changed.
			gATracker.setScreenName(screenName);
			gATracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}
	
}
