package at.cyvovio.lib.config.model;

import java.util.Map;

/**
 * One request of a page: the parsing info it names (requestKey), its place among the page's
 * requests, and the headers and extras ("config", "bodyParams", "parsingExtras") that the app
 * changes in place before it is sent. The preprocessor copies headers and extras when it is called.
 */
public class LaolaContentParsingRequest {
    private final String requestKey;
    private final int parsingOrder;
    private Map<String, String> headers;
    private Map<String, Map<String, String>> extras;

    public LaolaContentParsingRequest(String requestKey, int parsingOrder, Map<String, String> headers, Map<String, Map<String, String>> extras) {
        this.requestKey = requestKey;
        this.parsingOrder = parsingOrder;
        this.headers = headers;
        this.extras = extras;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public int getParsingOrder() {
        return parsingOrder;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * The live map, not a copy.
     */
    public Map<String, Map<String, String>> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Map<String, String>> extras) {
        this.extras = extras;
    }
}
