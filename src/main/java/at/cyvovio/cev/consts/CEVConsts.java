/*
 * Groups the app's fixed values into nested static classes. They cover build switches, string keys
 * for content pages, requests, extras, broadcasts and tracking events, and the content config
 * address. They also hold video service values and integer codes for match status, sets and a
 * missing shirt number. Nothing here has behaviour. The only value computed from others is
 * CONTENT_CONFIG_URL, which is put together when the URLS class loads.
 */
package at.cyvovio.cev.consts;

public class CEVConsts {

    /**
     * Build switches read as static fields. DEBUG_CONFIG also decides which config folder
     * CONTENT_CONFIG_URL points to.
     */
    public static class DEBUG {

        // Load the content config from the testing folder
        public static final boolean DEBUG_CONFIG = false;

        // GA Tracking
        public static boolean GA_TRACKING_ENABLED = true;

        // Activate for the strict mode, if needed
        public static final boolean USE_STRICT_MODE = false;

    }

    /**
     * Names of content sections. The string text is the key, so renaming a constant changes
     * nothing, but editing its text changes the key itself.
     */
    public static class CONTENTKEYS {

        public static final String LIVE = "live";
        public static final String VIDEOS = "videos";
        public static final String NEWS = "news";
        public static final String HOME = "home";
        public static final String COMPETITION_FINAL_STANDING = "competitionFinalStanding";
        public static final String LIVE_SCORES = "liveScores";
        public static final String MATCH_DETAILS = "matchDetails";
        public static final String MATCH_PLAYER_STATS = "matchPlayerStats";
        public static final String GALLERY_PAGER = "galleryPager";
        public static final String GALLERY_GRID = "galleryGrid";
        public static final String PHASEDETAILS = "phaseDetails";
        public static final String PHASES = "phases";
        public static final String NEWS_DETAIL = "newsDetail";
        public static final String TEAM_DETAILS = "teamDetails";
        public static final String COMPETITION_FORMAT = "competitionFormat";
        public static final String COMPETITIONS = "competitions";
        public static final String PLAYER_DETAILS = "playerDetails";
    }

    /**
     * Key for a request triggered on demand rather than from a content section.
     */
    public static class MANUALREQUEST_KEYS {
        public static final String TODAYLIVE = "todayLive";
    }

    /**
     * Names under which a configuration entry's function name, body parameters, config and content
     * length are passed.
     */
    public static class CONFIGURATION_EXTRAS {
        public static final String CONFIG_FUNCTIONNAME = "functionName";
        public static final String BODYPARAMS="bodyParams";
        public static final String CONFIG="config";
        public static final String CONFIG_CONTENTLENGTH ="contentLength";
    }

    /**
     * Extra names. POSITION, ID and TITLE are capitalized, while the other two use lower camel
     * case. The exact text is what gets stored and read back.
     */
    public static class EXTRAS {
        public static final String POSITION = "Position";
        public static final String ID = "ID";
        public static final String TITLE = "Title";
        public static final String COUNTLIVE = "countLive";
        public static final String FILTERS = "filters";
    }

    /**
     * Extra names used when setting up a content page, its child fragment class and a centered
     * title.
     */
    public static class CONTENTPAGE_EXTRAS {
        public static final String LAYOUT_EXTRAS = "layoutExtras";
        public static final String CHILD_FRAGMENT_CLASS = "childFragmentClass";
        public static final String CENTERED_TITLE = "centeredTitle";
    }

    /**
     * Assorted keys. The three share keys differ only in their prefix, for news, phase and match.
     */
    public static class MISC_EXTRAS {
        public static final String VERSIONS_URL = "versions";
        public static final String NEWS_SHARE = "news_share";
        public static final String PHASE_SHARE = "phase_share";
        public static final String MATCH_SHARE = "match_share";
        public static final String USE_TABLET_LANDSCAPE_PADDING = "useTabletLandscapePadding";

    }

    /**
     * Parameter names for SOAP requests. The casing is mixed, with legID and teamID next to
     * competitionID, so each must be copied exactly.
     */
    public static class SOAP_KEYS {

        public static final String LEG_ID = "legID";
        public static final String METHOD_ID = "methodID";
        public static final String COMPETITIONID = "competitionID";
        public static final String CATEGORY = "category";
        public static final String CHAMPIONSHIPID = "championshipID";
        public static final String PHASEID = "phaseID";
        public static final String MATCHID = "matchID";
        public static final String TEAM_ID = "teamID";
        public static final String PLAYER_ID = "playerID";

    }

    /**
     * Action name for a broadcast that returns the user to the home screen.
     */
    public static class BROADCAST_KEYS {
        public static final String BACK_TO_HOME = "backToHome";
    }

    /**
     * Event names, dot-separated with a group prefix.
     */
    public static class TRACKING_PIXEL {

        public static final String APP_START = "general.app_start";
        public static final String APP_FROM_BACKGROUND = "general.fromBackground";

    }

    /**
     * Builds the config address from private parts. Only the finished CONTENT_CONFIG_URL is
     * visible outside.
     */
    public static class URLS {
        private static final String BASE_CONFIG_FOLDER_DEV = "https://appsdata.example/data/testing/cev/android/";
        private static final String BASE_CONFIG_FOLDER = "https://appsdata.example/data/cev/android/";
        private static final String VERSION_FOLDER = "1_0_5/";

        private static final String CONTENT_CONFIG_NAME = "config.json";

        /**
         * Computed once when the class loads. The flag picks the testing folder or the regular
         * base folder, then the version folder and the file name are appended. Switching means
         * changing DEBUG_CONFIG and rebuilding.
         */
        public static final String CONTENT_CONFIG_URL = (DEBUG.DEBUG_CONFIG ? BASE_CONFIG_FOLDER_DEV : BASE_CONFIG_FOLDER) + VERSION_FOLDER + CONTENT_CONFIG_NAME;
    }

    /**
     * Values used by the video service, kept as compile-time constants.
     */
    public static class VIDEO {
        public static final String INPUT_LABEL = "androidappcev";
        public static final int PARTNER_ID = 0;
        public static final String UNAS_SECRET = "UNAS_SECRET_PLACEHOLDER";
    }

    /**
     * Match status codes, numbered 0 to 3 in the order scheduled, running, finished and not
     * scheduled. Each name has its own value.
     */
    public static class STATUS_IDS{
        public static final int STATUS_SCHEDULED =  0;
        public static final int STATUS_RUNNING =  1;
        public static final int STATUS_FINISHED =  2;
        public static final int STATUS_NOT_SCHEDULED =  3;
    }

    /**
     * Sets 1 to 5 carry their own number, and the golden set takes the next value, 6.
     */
    public static class SETS {
        public static final int SET_1 = 1;
        public static final int SET_2 = 2;
        public static final int SET_3 = 3;
        public static final int SET_4 = 4;
        public static final int SET_5 = 5;
        public static final int GOLDEN_SET = 6;
    }

    public static class DATA_CONSTS{

        /**
         * Stands for a player who has no shirt number.
         */
        public static final int PLAYER_NO_NUMBER = 1000;
    }
}
