/*
 * Application object that keeps two app-wide values: a lazily created parsing preprocessor and the
 * server timestamp, which LaolaBaseConfigActivity sets on the main thread after loading the
 * config.
 */
package at.cyvovio.lib;

import android.app.Application;

import at.cyvovio.lib.parsing.dataprocessing.LaolaParsingPreprocessor;

public class LaolaApp extends Application {

    private LaolaParsingPreprocessor parsingPreprocessor = null;
    private long serverTimestamp = 0;

    public LaolaParsingPreprocessor getParsingPreprocessor() {
        // Built on the first request and reused afterwards.
        if (parsingPreprocessor == null) {
            parsingPreprocessor = new LaolaParsingPreprocessor(this);
        }
        return parsingPreprocessor;
    }

    /**
     * Unix seconds of the config response's Date header, 0 before the config is loaded.
     */
    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }
}
