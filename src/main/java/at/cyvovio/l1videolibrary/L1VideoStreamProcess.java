package at.cyvovio.l1videolibrary;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Xml;

import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Resolves the queued items into playable results off the main thread and hands them, on the main
 * thread, to its StreamProcessListener.
 */
public abstract class L1VideoStreamProcess extends AsyncTask<Object, Void, List<L1VideoProcessResult>> {

    public interface StreamProcessListener {
        /**
         * results is never empty.
         */
        void onStreamProcessFinished(List<L1VideoProcessResult> results);

        /**
         * Nothing playable came out; e is the failure of the last item processed.
         */
        void onStreamProcessError(Exception e);
    }

    private static final int TIMEOUT = 15000;

    protected Context context;
    private Exception exception = null;
    private StreamProcessListener listener = null;

    public L1VideoStreamProcess(Context context) {
        this.context = context;
    }

    public void setStreamProcessListener(StreamProcessListener listener) {
        this.listener = listener;
    }

    protected void setException(Exception exception) {
        this.exception = exception;
    }

    protected HttpURLConnection fetchUrlConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /**
     * Sets the headers and, when there are post values, posts them form-encoded.
     */
    protected HttpURLConnection fetchUrlConnection(String url, HashMap<String, String> post, HashMap<String, String> header) throws IOException {
        HttpURLConnection conn = fetchUrlConnection(url);
        if (header != null) {
            for (Map.Entry<String, String> e : header.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        if (post != null && !post.isEmpty()) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : post.entrySet()) {
                body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
        }
        return conn;
    }

    /**
     * A parser on the response, standing on its root element's start tag, or null when the
     * response cannot be read as XML.
     */
    protected XmlPullParser obtainInitializedParser(HttpURLConnection conn) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(conn.getInputStream(), null);
            parser.nextTag();
            return parser;
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<L1VideoProcessResult> results) {
        if (listener == null) {
            return;
        }
        if (results == null || results.isEmpty()) {
            listener.onStreamProcessError(exception != null ? exception : new Exception("no playable video"));
        } else {
            listener.onStreamProcessFinished(results);
        }
    }
}
