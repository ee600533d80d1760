package at.cyvovio.cev;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.SparseArray;

import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.tracker.CEVGaTracker;
import at.cyvovio.lib.LaolaApp;
import at.cyvovio.lib.config.activities.LaolaBaseConfigActivity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds the app's fonts and GA tracker, and fires the app-start pixel on a cold start and the
 * from-background pixel whenever an activity comes back after all of them were stopped.
 */
public class CEVApp extends LaolaApp {

    private static final String GA_TRACKING_ID = "GA_TRACKING_ID_PLACEHOLDER";

    /**
     * Font ids of the FontTextView attribute; 1 is the button font (CEVButton).
     */
    private static final String[] FONT_FAMILIES = {"sans-serif", "sans-serif-medium", "sans-serif-light", "sans-serif-condensed"};

    private final SparseArray<Typeface> fonts = new SparseArray<>();
    private Tracker gaTracker = null;

    private int startedActivities = 0;
    private boolean wasInBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();

        if (CEVConsts.DEBUG.USE_STRICT_MODE) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        }

        CEVGaTracker.fireGaEventPixel(this, CEVConsts.TRACKING_PIXEL.APP_START, null, null, null);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0 && wasInBackground) {
                    CEVGaTracker.fireGaEventPixel(CEVApp.this, CEVConsts.TRACKING_PIXEL.APP_FROM_BACKGROUND, null, null, null);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A stop that leaves no started activity means the app went to the background.
                if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
                    wasInBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // the config's pages are portrait on phones
                if (activity instanceof LaolaBaseConfigActivity && !getResources().getBoolean(R.bool.isTablet)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Returns the typeface of a FontTextView font id, or null for an unknown id (the caller then
     * keeps its typeface).
     */
    public Typeface getFont(int fontId) {
        if (fontId < 0 || fontId >= FONT_FAMILIES.length) {
            return null;
        }
        Typeface typeface = fonts.get(fontId);
        if (typeface == null) {
            typeface = Typeface.create(FONT_FAMILIES[fontId], Typeface.NORMAL);
            fonts.put(fontId, typeface);
        }
        return typeface;
    }

    /**
     * The content config's URL; the system property cev.config.url (set by the tests) points it elsewhere.
     */
    public static String getConfigUrl() {
        return System.getProperty("cev.config.url", CEVConsts.URLS.CONTENT_CONFIG_URL);
    }

    public synchronized Tracker getGATracker() {
        if (gaTracker == null) {
            gaTracker = GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID);
        }
        return gaTracker;
    }
}
