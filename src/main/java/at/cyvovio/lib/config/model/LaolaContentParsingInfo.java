package at.cyvovio.lib.config.model;

/**
 * Where an item's XML comes from and which LaolaXMLParserEventHandler subclass reads it. Shared
 * through LaolaSystemConfigData, so a changed url is seen by every later request.
 */
public class LaolaContentParsingInfo {
    private final String itemKey;
    private String url;
    private final String handlerClass;

    public LaolaContentParsingInfo(String itemKey, String url, String handlerClass) {
        this.itemKey = itemKey;
        this.url = url;
        this.handlerClass = handlerClass;
    }

    public String getItemKey() {
        return itemKey;
    }

    /**
     * May hold {name} placeholders that the replacement map of a parse call fills.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Fully qualified class name of the handler.
     */
    public String getHandlerClass() {
        return handlerClass;
    }
}
