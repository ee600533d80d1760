package at.cyvovio.lib.parsing.dataprocessing.configuration;

/**
 * Callbacks of the parsing preprocessor, one set per request, all on the main thread. The key is
 * the request key (the item key of the parsing info), which the handler also gets as its url.
 */
public interface ILaolaParsingFinishedListener {
    void parsingStarted(String requestKey, int parsingOrder);

    void parsingFinished(String requestKey, int parsingOrder);

    void parsingError(Exception e, String requestKey, int parsingOrder);
}
