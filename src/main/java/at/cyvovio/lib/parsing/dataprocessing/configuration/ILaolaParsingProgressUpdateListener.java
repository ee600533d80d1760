package at.cyvovio.lib.parsing.dataprocessing.configuration;

/**
 * Implemented by a parsing listener that wants to hear how far a list of requests has got.
 */
public interface ILaolaParsingProgressUpdateListener {
    /**
     * @param percent         share of the requests done so far
     * @param currentPosition index of the request just done
     */
    void onParsingProgressUpdate(int percent, int currentPosition);
}
