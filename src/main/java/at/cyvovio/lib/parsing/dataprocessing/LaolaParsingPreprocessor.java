/*
 * Turns parsing requests into self-contained jobs and runs each batch on a pooled background
 * thread, one job after the other. A job looks up the parsing info for its key and fills
 * {placeholders} in its URL. It then builds the handler class that the info names by reflection,
 * loads the URL and feeds the response to that handler's parse. Every callback goes through one
 * main-thread handler, so the listener hears events in posting order, and events for a fragment
 * that is no longer added are dropped. Separate calls become separate executor tasks, so two
 * batches can run at the same time.
 */
package at.cyvovio.lib.parsing.dataprocessing;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import at.cyvovio.lib.config.model.LaolaContentParsingInfo;
import at.cyvovio.lib.config.model.LaolaContentParsingRequest;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.parsing.dataprocessing.configuration.ILaolaParsingFinishedListener;
import at.cyvovio.lib.parsing.dataprocessing.configuration.ILaolaParsingProgressUpdateListener;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the XML of parsing requests off the main thread and hands it to the handler class that the
 * request's parsing info names. The listener hears parsingStarted, then parsingFinished or
 * parsingError, per request and on the main thread; the key it gets is the request key, which is
 * also the handler's url. A request is POSTed when its parsingExtras hold a "body" (sent with
 * "contentType" and the request headers), POSTed as a form when post parameters are given, and
 * fetched with GET otherwise.
 */
public class LaolaParsingPreprocessor {

    /**
     * Milliseconds, applied to both the connect and the read timeout; when either runs out the
     * connection throws and the job reports parsingError.
     */
    private static final int TIMEOUT = 30000;

    /**
     * Passed to every handler constructor as its Context.
     */
    private final Context context;
    /**
     * Bound to the main looper; all listener callbacks are posted here, so they run on the UI
     * thread in the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached pool: each run call takes an idle thread or starts a new one, so a batch from one
     * call is not queued behind another call's batch.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public LaolaParsingPreprocessor(Context context) {
        this.context = context;
    }

    /**
     * Loads the requests one after the other, in parsing order.
     *
     * @param forceReload nothing is cached, so every call loads anew
     */
    public void parseContentRequests(List<LaolaContentParsingRequest> requests, ILaolaParsingFinishedListener listener, boolean forceReload) {
        // Sorts a copy, so the caller's list keeps its order; Collections.sort is stable, so
        // requests with equal parsingOrder stay in input order, e.g. orders 2, 1, 2 give 1, 2, 2.
        List<LaolaContentParsingRequest> sorted = new ArrayList<>(requests);
        Collections.sort(sorted, new Comparator<LaolaContentParsingRequest>() {
            @Override
            public int compare(LaolaContentParsingRequest a, LaolaContentParsingRequest b) {
                return a.getParsingOrder() - b.getParsingOrder();
            }
        });
        List<Job> jobs = new ArrayList<>();
        for (LaolaContentParsingRequest request : sorted) {
            // Batch loads take no URL replacements and no form parameters; a body in the request's
            // parsingExtras still makes a POST.
            jobs.add(jobForRequest(request, null, null));
        }
        run(jobs, listener);
    }

    public void parseSingleContentParsingRequest(LaolaContentParsingRequest request, Map<String, String> replacementMap,
                                                 Map<String, String> postParameterMap, ILaolaParsingFinishedListener listener) {
        // Same path as a batch of one; the request's own headers and parsingExtras are used
        // alongside the given maps.
        run(Collections.singletonList(jobForRequest(request, replacementMap, postParameterMap)), listener);
    }

    public void parseSingleContentParsingInfo(LaolaContentParsingInfo info, Map<String, String> replacementMap, ILaolaParsingFinishedListener listener) {
        parseSingleContentParsingInfo(info, replacementMap, null, listener);
    }

    public void parseSingleContentParsingInfo(LaolaContentParsingInfo info, Map<String, String> replacementMap,
                                              Map<String, String> postParameterMap, ILaolaParsingFinishedListener listener) {
        // Built straight from the info with no headers and no parsingExtras, so this is a GET
        // unless post parameters are given; the listener key is the info's item key and the order
        // is 0.
        run(Collections.singletonList(new Job(info.getItemKey(), 0, info, replacementMap, null, null, postParameterMap)), listener);
    }

    private Job jobForRequest(LaolaContentParsingRequest request, Map<String, String> replacementMap, Map<String, String> postParameterMap) {
        // Looked up when the job is built, not when it runs; a missing info leaves the job's url
        // null, and it fails later in load.
        LaolaContentParsingInfo info = LaolaSystemConfigData.getInstance().getParsingInfosForItemKey(request.getRequestKey());
        Map<String, Map<String, String>> extras = request.getExtras();
        // Only the "parsingExtras" entry of the request extras reaches the job; other entries are
        // not read here.
        return new Job(request.getRequestKey(), request.getParsingOrder(), info, replacementMap, request.getHeaders(),
                extras != null ? extras.get("parsingExtras") : null, postParameterMap);
    }

    private void run(final List<Job> jobs, final ILaolaParsingFinishedListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Jobs run strictly one after another on this thread; a failed job does not stop
                // the ones after it.
                for (int i = 0; i < jobs.size(); i++) {
                    final Job job = jobs.get(i);
                    // For each job, started, then finished or error, then progress are posted in
                    // that order, and the main handler keeps that order.
                    post(listener, new Runnable() {
                        @Override
                        public void run() {
                            listener.parsingStarted(job.key, job.order);
                        }
                    });
                    // Any exception from load, whether from the network, reflection or parsing,
                    // becomes a parsingError for this job only.
                    try {
                        job.load(context);
                        post(listener, new Runnable() {
                            @Override
                            public void run() {
                                listener.parsingFinished(job.key, job.order);
                            }
                        });
                    } catch (final Exception e) {
                        post(listener, new Runnable() {
                            @Override
                            public void run() {
                                listener.parsingError(e, job.key, job.order);
                            }
                        });
                    }
                    // Progress counts finished and failed jobs alike: with 4 jobs the updates are
                    // 25, 50, 75 and 100, at positions 0 to 3.
                    if (listener instanceof ILaolaParsingProgressUpdateListener) {
                        final int position = i;
                        post(listener, new Runnable() {
                            @Override
                            public void run() {
                                ((ILaolaParsingProgressUpdateListener) listener)
                                        .onParsingProgressUpdate((position + 1) * 100 / jobs.size(), position);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs the callback on the main thread, unless the listener is a fragment that has been closed
     * since the request was made.
     */
    private void post(final ILaolaParsingFinishedListener listener, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // isAdded is checked when the callback runs on the main thread, not when it was
                // posted, so a fragment removed in between misses it; listeners that are not
                // fragments always get it.
                if (!(listener instanceof Fragment) || ((Fragment) listener).isAdded()) {
                    callback.run();
                }
            }
        });
    }

    /**
     * What one request needs, copied at call time: the config objects are shared and the app
     * changes them for the next request.
     */
    private static class Job {
        final String key;
        final int order;
        /**
         * URL with its placeholders already filled; null when no parsing info was found.
         */
        final String url;
        final String handlerClass;
        final Map<String, String> headers;
        final Map<String, String> parsingExtras;
        final Map<String, String> postParameters;

        Job(String key, int order, LaolaContentParsingInfo info, Map<String, String> replacementMap,
            Map<String, String> headers, Map<String, String> parsingExtras, Map<String, String> postParameters) {
            this.key = key;
            this.order = order;
            String url = info != null ? info.getUrl() : null;
            if (url != null && replacementMap != null) {
                for (Map.Entry<String, String> replacement : replacementMap.entrySet()) {
                    url = url.replace("{" + replacement.getKey() + "}", String.valueOf(replacement.getValue()));
                }
            }
            this.url = url;
            this.handlerClass = info != null ? info.getHandlerClass() : null;
            // Absent headers and extras become empty maps, so load can iterate them without null
            // checks.
            this.headers = headers != null ? new LinkedHashMap<>(headers) : Collections.<String, String>emptyMap();
            this.parsingExtras = parsingExtras != null ? new LinkedHashMap<>(parsingExtras) : Collections.<String, String>emptyMap();
            // Left null rather than empty: null means no form POST, while an empty map would still
            // POST an empty form.
            this.postParameters = postParameters != null ? new LinkedHashMap<>(postParameters) : null;
        }

        void load(Context context) throws Exception {
            // Checked first, so a missing parsing info ends in parsingError before any handler or
            // connection is made.
            if (url == null) {
                throw new IllegalStateException("no parsing info for " + key);
            }
            Bundle bundle = new Bundle();
            // Every parsing extra, including body and contentType, is handed to the handler
            // constructor as a String.
            for (Map.Entry<String, String> extra : parsingExtras.entrySet()) {
                bundle.putString(extra.getKey(), extra.getValue());
            }
            // The named class must extend LaolaXMLParserEventHandler and have a public (Context,
            // String, Bundle) constructor, otherwise reflection or the cast throws and the job
            // reports an error; building it before connecting means such a failure costs no
            // network call.
            LaolaXMLParserEventHandler handler = (LaolaXMLParserEventHandler) Class.forName(handlerClass)
                    .getConstructor(Context.class, String.class, Bundle.class).newInstance(context, key, bundle);
            byte[] body = null;
            String contentType = null;
            // A raw body wins over post parameters; contentType is optional and sent only if
            // present.
            if (parsingExtras.get("body") != null) {
                body = parsingExtras.get("body").getBytes("UTF-8");
                contentType = parsingExtras.get("contentType");
            } else if (postParameters != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> parameter : postParameters.entrySet()) {
                    // Keys and values are URL-encoded and joined with &, e.g. {a=1, b=x y} gives
                    // a=1&b=x+y, in the map's insertion order.
                    form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(parameter.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(parameter.getValue()), "UTF-8"));
                }
                body = form.toString().getBytes("UTF-8");
                contentType = "application/x-www-form-urlencoded";
            }

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                // Headers are set before Content-Type, so a contentType extra overrides a
                // Content-Type header of the request.
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    if (contentType != null) {
                        connection.setRequestProperty("Content-Type", contentType);
                    }
                    // Fixed length sends a Content-Length header and streams the body without
                    // buffering it.
                    connection.setFixedLengthStreamingMode(body.length);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }

                // HttpURLConnection throws here for an error status such as 404, which ends as
                // parsingError; the handler only parses a successful response body.
                InputStream in = connection.getInputStream();
                try {
                    handler.parse(in);
                } finally {
                    in.close();
                }
            } finally {
                // Runs in every case, also after an exception while writing, reading or parsing.
                connection.disconnect();
            }
        }
    }
}
