/*
 * Process-wide singleton that parses the content config JSON and serves its parts by key.
 * loadConfig reads parsing infos, menu, manual requests and pages into fresh local collections,
 * swaps them into the fields only at the end, and then sets loaded. Because the flag is volatile,
 * a thread that reads loaded as true also sees the collections assigned before it.
 * LaolaBaseConfigActivity calls loadConfig on a background thread and reads isLoaded on the main
 * thread. The private helpers turn missing JSON objects and arrays into empty ones, so the loops
 * need no null checks.
 */
package at.cyvovio.lib.config.provider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import at.cyvovio.lib.config.model.LaolaContentPage;
import at.cyvovio.lib.config.model.LaolaContentPageLayout;
import at.cyvovio.lib.config.model.LaolaContentParsingInfo;
import at.cyvovio.lib.config.model.LaolaContentParsingRequest;
import at.cyvovio.lib.config.model.LaolaMenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the content config of the app: pages by content key, the global layout, parsing infos by
 * item key, menu items, misc values and manual requests. Objects keep their JSON order; absent
 * fields read as 0, "", false or empty lists and maps (an absent layout or background as null,
 * so that the global one applies).
 */
public class LaolaSystemConfigData {

    /**
     * Created eagerly, so getInstance needs no locking; every caller shares this one object.
     */
    private static final LaolaSystemConfigData instance = new LaolaSystemConfigData();

    private volatile boolean loaded = false;
    /**
     * Empty until the first successful load, so lookups before then return null rather than
     * throwing.
     */
    private Map<String, LaolaContentPage> contentPages = new LinkedHashMap<>();
    private LaolaContentPageLayout globalLayout = null;
    private Map<String, LaolaContentParsingInfo> parsingInfos = new LinkedHashMap<>();
    private Map<String, String> miscValues = new LinkedHashMap<>();
    private List<LaolaMenuItem> menuItems = new ArrayList<>();
    private Map<String, LaolaContentParsingRequest> manualRequests = new LinkedHashMap<>();

    public static LaolaSystemConfigData getInstance() {
        return instance;
    }

    /**
     * Replaces the whole config; on a JSONException the previous one stays.
     */
    public void loadConfig(String json) throws JSONException {
        // Nested entries can throw too: a parsingInfos value that is a string makes getJSONObject
        // throw before any field has been assigned.
        JSONObject root = new JSONObject(json);

        LinkedHashMap<String, LaolaContentParsingInfo> infos = new LinkedHashMap<>();
        JSONObject infosJson = object(root, "parsingInfos");
        for (String key : keys(infosJson)) {
            JSONObject info = infosJson.getJSONObject(key);
            // A missing url or handler becomes an empty string rather than null.
            infos.put(key, new LaolaContentParsingInfo(key, info.optString("url"), info.optString("handler")));
        }

        List<LaolaMenuItem> menu = new ArrayList<>();
        JSONArray menuJson = root.optJSONArray("menu");
        // optJSONArray gives null when menu is absent or not an array, and the null check in the
        // loop condition then yields an empty menu.
        for (int i = 0; menuJson != null && i < menuJson.length(); i++) {
            JSONObject item = menuJson.getJSONObject(i);
            menu.add(new LaolaMenuItem(item.optString("contentKey"), item.optString("iconKey"), item.optString("titleKey")));
        }

        LinkedHashMap<String, LaolaContentParsingRequest> manual = new LinkedHashMap<>();
        JSONObject manualJson = object(root, "manualRequests");
        for (String key : keys(manualJson)) {
            // Manual requests use the same format as a page's parsingRequests entries, read by
            // readRequest.
            manual.put(key, readRequest(manualJson.getJSONObject(key)));
        }

        LinkedHashMap<String, LaolaContentPage> pages = new LinkedHashMap<>();
        JSONObject pagesJson = object(root, "contentPages");
        for (String key : keys(pagesJson)) {
            JSONObject page = pagesJson.getJSONObject(key);
            List<String> subKeys = strings(page.optJSONArray("subContentKeys"));
            // has() decides, not emptiness: an explicit empty tablet array gives tablets no sub
            // pages, while an absent one reuses the phone list object.
            List<String> subKeysTablet = page.has("subContentKeysTablet") ? strings(page.optJSONArray("subContentKeysTablet")) : subKeys;
            LinkedHashMap<String, LinkedHashMap<String, String>> extras = new LinkedHashMap<>();
            JSONObject extrasJson = object(page, "extras");
            for (String extrasKey : keys(extrasJson)) {
                // A group whose value isn't an object becomes an empty map through strings(null).
                extras.put(extrasKey, strings(extrasJson.optJSONObject(extrasKey)));
            }
            List<LaolaContentParsingRequest> requests = new ArrayList<>();
            JSONArray requestsJson = page.optJSONArray("parsingRequests");
            for (int i = 0; requestsJson != null && i < requestsJson.length(); i++) {
                // Requests keep array order; parsingOrder is stored as read and is not used to
                // sort here.
                requests.add(readRequest(requestsJson.getJSONObject(i)));
            }
            pages.put(key, new LaolaContentPage(page.optString("fragmentClass"), page.optString("contentTitle"),
                    page.optString("pixelCategory"), page.optInt("reloadInterval"), page.optBoolean("rootPage"),
                    readLayout(page.optJSONObject("pageLayout")), subKeys, subKeysTablet, extras, requests));
        }

        // Stays null when the key is absent, just like a page without pageLayout.
        globalLayout = readLayout(root.optJSONObject("globalLayout"));
        miscValues = strings(root.optJSONObject("misc"));
        parsingInfos = infos;
        menuItems = menu;
        manualRequests = manual;
        contentPages = pages;
        // Set last, so isLoaded turns true only after every collection is in place.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public LaolaContentPage getContentPageByContentKey(String contentKey) {
        return contentPages.get(contentKey);
    }

    public LaolaContentPageLayout getGlobalLayout() {
        return globalLayout;
    }

    /**
     * The one parsing info of the item key, or null.
     */
    public LaolaContentParsingInfo getParsingInfosForItemKey(String itemKey) {
        return parsingInfos.get(itemKey);
    }

    public String getMiscValueByKey(String key) {
        return miscValues.get(key);
    }

    public List<LaolaMenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * A request that no page holds, run by the app itself (e.g. "todayLive").
     */
    public LaolaContentParsingRequest getManualRequest(String key) {
        return manualRequests.get(key);
    }

    private static LaolaContentParsingRequest readRequest(JSONObject request) throws JSONException {
        Map<String, Map<String, String>> extras = new LinkedHashMap<>();
        JSONObject extrasJson = object(request, "extras");
        for (String key : keys(extrasJson)) {
            extras.put(key, strings(extrasJson.optJSONObject(key)));
        }
        // parsingOrder defaults to 0 when absent, and headers to an empty map.
        return new LaolaContentParsingRequest(request.optString("requestKey"), request.optInt("parsingOrder"),
                strings(request.optJSONObject("headers")), extras);
    }

    private static LaolaContentPageLayout readLayout(JSONObject json) {
        if (json == null) {
            return null;
        }
        LaolaContentPageLayout layout = new LaolaContentPageLayout();
        layout.setPaddingTop(json.optInt("paddingTop"));
        layout.setPaddingBottom(json.optInt("paddingBottom"));
        layout.setPaddingLeft(json.optInt("paddingLeft"));
        layout.setPaddingRight(json.optInt("paddingRight"));
        layout.setLandscapePaddingTop(json.optInt("landscapePaddingTop"));
        layout.setLandscapePaddingBottom(json.optInt("landscapePaddingBottom"));
        layout.setLandscapePaddingLeft(json.optInt("landscapePaddingLeft"));
        layout.setLandscapePaddingRight(json.optInt("landscapePaddingRight"));
        // has() keeps null for an absent key so the global background applies; optString alone
        // would give an empty string instead.
        layout.setBackgroundResource(json.has("backgroundResource") ? json.optString("backgroundResource") : null);
        return layout;
    }

    private static JSONObject object(JSONObject parent, String name) {
        JSONObject object = parent.optJSONObject(name);
        // With an empty object in its place, keys() returns an empty list and the caller's loop
        // does nothing.
        return object != null ? object : new JSONObject();
    }

    private static List<String> keys(JSONObject json) {
        List<String> keys = new ArrayList<>();
        // The LinkedHashMaps built from this list keep the order that keys() yields.
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    /**
     * Values of any JSON type as text (0 gives "0"); null gives an empty map.
     */
    private static LinkedHashMap<String, String> strings(JSONObject json) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (json != null) {
            for (String key : keys(json)) {
                // A nested object or array comes back as its JSON text.
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    private static List<String> strings(JSONArray json) {
        List<String> list = new ArrayList<>();
        for (int i = 0; json != null && i < json.length(); i++) {
            // Array elements get the same text conversion, and a null array gives an empty list.
            list.add(json.optString(i));
        }
        return list;
    }
}
