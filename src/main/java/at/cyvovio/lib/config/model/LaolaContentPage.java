/*
 * Value object for one content page as built by LaolaSystemConfigData.loadConfig. Every field is
 * final and set once by the constructor, and each getter returns a stored field. The lists and
 * maps are stored as given, so anyone who gets them through a getter sees and changes the same
 * instances. LaolaFragmentBuilder uses the fragment class and title to build the page's fragment.
 */
package at.cyvovio.lib.config.model;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One page of the content config: the fragment that shows it, its sub pages, layout, reload
 * interval (ms) and parsing requests.
 */
public class LaolaContentPage {
    private final String fragmentClass;
    private final String contentTitle;
    private final String pixelCategory;
    /**
     * Read with optInt, so an absent interval is 0.
     */
    private final int reloadInterval;
    /**
     * False when the JSON omits rootPage.
     */
    private final boolean rootPage;
    private final LaolaContentPageLayout pageLayout;
    private final List<String> subContentKeys;
    /**
     * When the JSON has no subContentKeysTablet, loadConfig passes the phone list here too, so
     * both getter branches return the same list object.
     */
    private final List<String> subContentKeysTablet;
    /**
     * Maps each extras group name to its key/value strings, in the order loadConfig read them.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> extras;
    private final List<LaolaContentParsingRequest> parsingRequests;

    public LaolaContentPage(String fragmentClass, String contentTitle, String pixelCategory,
                            int reloadInterval, boolean rootPage, LaolaContentPageLayout pageLayout,
                            List<String> subContentKeys, List<String> subContentKeysTablet,
                            LinkedHashMap<String, LinkedHashMap<String, String>> extras,
                            List<LaolaContentParsingRequest> parsingRequests) {
        this.fragmentClass = fragmentClass;
        this.contentTitle = contentTitle;
        this.pixelCategory = pixelCategory;
        this.reloadInterval = reloadInterval;
        this.rootPage = rootPage;
        this.pageLayout = pageLayout;
        this.subContentKeys = subContentKeys;
        this.subContentKeysTablet = subContentKeysTablet;
        this.extras = extras;
        this.parsingRequests = parsingRequests;
    }

    /**
     * Fully qualified class name of a LaolaBaseFragment subclass.
     */
    public String getFragmentClass() {
        return fragmentClass;
    }

    /**
     * A string resource name.
     */
    public String getContentTitle() {
        return contentTitle;
    }

    public String getPixelCategory() {
        return pixelCategory;
    }

    public int getReloadInterval() {
        return reloadInterval;
    }

    public boolean isRootPage() {
        return rootPage;
    }

    /**
     * Null when the page has none; the global layout applies then.
     */
    public LaolaContentPageLayout getPageLayout() {
        return pageLayout;
    }

    /**
     * Never null.
     */
    public List<String> getSubContentKeys(boolean isTablet) {
        return isTablet ? subContentKeysTablet : subContentKeys;
    }

    public LinkedHashMap<String, LinkedHashMap<String, String>> getExtras() {
        return extras;
    }

    public List<LaolaContentParsingRequest> getParsingRequests() {
        return parsingRequests;
    }
}
