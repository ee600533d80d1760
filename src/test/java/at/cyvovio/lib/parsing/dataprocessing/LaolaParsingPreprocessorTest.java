/*
 * Runs LaolaParsingPreprocessor against a local HttpServer and a JSON config whose handlers all
 * point to RecordingHandler. It then checks three records: the listener events with the thread
 * they arrived on, the raw requests the server received, and what each handler parsed. The server
 * echoes each request path back inside an Item element and answers /missing with 404. One test
 * sends a page's plain GET and SOAP POST in parsing order; the other fills a URL placeholder and
 * reports errors for a 404 and for an unknown request key.
 */
package at.cyvovio.lib.parsing.dataprocessing;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.cev.soap.CEVSoapData;
import at.cyvovio.lib.config.model.LaolaContentParsingRequest;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.parsing.dataprocessing.configuration.ILaolaParsingFinishedListener;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaolaParsingPreprocessorTest {

    /** What the handlers saw: key, countLive extra, texts of the Item elements. */
    static final List<String> parsed = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Named as the handler in every parsing info. It keeps only the countLive extra and the Item
     * texts, and adds one line to parsed per document.
     */
    public static class RecordingHandler extends LaolaXMLParserEventHandler {
        private final String countLive;
        private StringBuilder items;

        public RecordingHandler(Context context, String url, Bundle extras) {
            super(context, url, extras);
            // null when the request has no countLive extra, which then shows as null in the
            // recorded line.
            countLive = extras.getString("countLive");
        }

        @Override
        public void startDoc() {
            // A new builder per document, so texts from two documents would not mix.
            items = new StringBuilder();
        }

        @Override
        public void endDoc() {
            // The news request gives news:null:/news, so the assertions expect getUrl to return
            // the request key.
            parsed.add(getUrl() + ":" + countLive + ":" + items);
        }

        @Override
        public void startElement(String tag, Map<String, String> attributes) {
        }

        @Override
        public void endElement(String tag, String content) {
            // Only Item end tags count; Root and everything else is ignored.
            if (tag.equals("Item")) {
                items.append(content);
            }
        }
    }

    /**
     * Synchronized because the server's dispatcher thread adds to it while the test thread reads
     * it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> events = new ArrayList<>();
    private final ILaolaParsingFinishedListener listener = new ILaolaParsingFinishedListener() {
        public void parsingStarted(String key, int order) {
            record("started", key, order);
        }

        public void parsingFinished(String key, int order) {
            record("finished", key, order);
        }

        public void parsingError(Exception e, String key, int order) {
            record("error", key, order);
        }

        private void record(String what, String key, int order) {
            // Each entry is kind:key:order, with :off-main appended when the callback did not run
            // on the main looper.
            events.add(what + ":" + key + ":" + order + (Looper.myLooper() == Looper.getMainLooper() ? "" : ":off-main"));
        }
    };
    private HttpServer server;
    private LaolaParsingPreprocessor preprocessor;

    @Before
    public void setUp() throws Exception {
        parsed.clear();
        // Port 0 lets the system pick a free port, which is read back below for the base URL;
        // backlog 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The whole request body is read before answering so a SOAP POST can be recorded; a
            // GET gives an empty body.
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
            // Method, path, SOAPAction, Content-Type and body; missing headers print as null, as
            // in GET /news null null followed by a trailing space.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + " " + exchange.getRequestHeaders().getFirst("SOAPAction")
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body.toString("UTF-8"));
            // Echoing the path lets parsed show which URL each handler actually read, such as
            // /team/7 once the placeholder is filled.
            byte[] answer = ("<Root><Item>" + exchange.getRequestURI().getPath() + "</Item></Root>").getBytes("UTF-8");
            // /missing still sends a body, but with status 404, which the test expects to be
            // reported as an error and not parsed.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String handler = RecordingHandler.class.getName();
        // Four parsing infos share RecordingHandler, and team carries a {teamID} placeholder. The
        // phases page lists the SOAP request with order 1 ahead of news with order 0, so order
        // rather than list position must decide what is sent first.
        LaolaSystemConfigData.getInstance().loadConfig(("{'parsingInfos':{"
                + "'news':{'url':'" + base + "news','handler':'" + handler + "'},"
                + "'phases':{'url':'" + base + "soap','handler':'" + handler + "'},"
                + "'team':{'url':'" + base + "team/{teamID}','handler':'" + handler + "'},"
                + "'missing':{'url':'" + base + "missing','handler':'" + handler + "'}},"
                + "'contentPages':{'phases':{'fragmentClass':'x','parsingRequests':["
                + "  {'requestKey':'phases','parsingOrder':1,'extras':{'config':{'functionName':'GetPhases'},"
                + "     'bodyParams':{'competitionID':'0'},'parsingExtras':{'countLive':'true'}}},"
                + "  {'requestKey':'news','parsingOrder':0}]}}}").replace('\'', '"'));
        preprocessor = new LaolaParsingPreprocessor(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stops at once so the next test can start its own server.
        server.stop(0);
    }

    @Test
    public void getsAndPostsSoapInOrderWithCallbacksOnTheMainThread() throws Exception {
        List<LaolaContentParsingRequest> pageRequests = LaolaSystemConfigData.getInstance().getContentPageByContentKey("phases").getParsingRequests();
        // Index 0 is the SOAP request as listed in the config, not the first one sent.
        LaolaContentParsingRequest soap = pageRequests.get(0);
        // as CEVSoapHelper does it
        CEVSoapData soapData = new CEVSoapData("GetPhases", soap.getExtras().get("bodyParams"));
        // Headers and body extras are put on the shared request object before the call, and those
        // are what must be sent.
        soap.setHeaders(soapData.getSoapHeaders());
        soap.getExtras().get("parsingExtras").putAll(soapData.getSoapExtras());
        String body = soapData.getSoapExtras().get("body");

        // The test waits for events afterwards, so the call is not expected to finish the requests
        // before it returns.
        preprocessor.parseContentRequests(pageRequests, listener, true);
        // the shared request changes right after the call; what was sent must not
        soap.getExtras().get("parsingExtras").put("body", "<changed/>");
        soap.setHeaders(new HashMap<String, String>());
        // Four events: started and finished for each of the two requests.
        waitForEvents(4);

        // news (order 0) finishes before phases (order 1) starts, and no entry carries :off-main.
        assertEquals(Arrays.asList("started:news:0", "finished:news:0", "started:phases:1", "finished:phases:1"), events);
        // The GET has no SOAP headers; the POST has the SOAPAction, the content type and the body
        // as built, not the <changed/> set afterwards.
        assertEquals(Arrays.asList("GET /news null null ",
                "POST /soap http://VOLLEYBALL/WS_MobileApp/GetPhases text/xml; charset=utf-8 " + body), requests);
        assertTrue(body.contains("<competitionID>0</competitionID>"));
        // Only phases had parsingExtras, so only it sees countLive as true.
        assertEquals(Arrays.asList("news:null:/news", "phases:true:/soap"), parsed);
    }

    @Test
    public void fillsUrlPlaceholdersAndReportsErrors() throws Exception {
        LaolaSystemConfigData config = LaolaSystemConfigData.getInstance();
        Map<String, String> replacements = new HashMap<>();
        replacements.put("teamID", "7");
        // The replacements map turns {teamID} into 7, so the server receives /team/7.
        preprocessor.parseSingleContentParsingInfo(config.getParsingInfosForItemKey("team"), replacements, listener);
        // Each call waits for its own two events so that the order of entries is fixed.
        waitForEvents(2);
        preprocessor.parseSingleContentParsingInfo(config.getParsingInfosForItemKey("missing"), null, listener);
        waitForEvents(4);
        // A request key with no parsing info; its order 3 should come back to the listener with
        // the error.
        preprocessor.parseSingleContentParsingRequest(new LaolaContentParsingRequest("unknown", 3, null, null), null, null, listener);
        waitForEvents(6);

        // Single parsing infos report order 0; the 404 and the unknown key each give started
        // followed by error.
        assertEquals(Arrays.asList("started:team:0", "finished:team:0", "started:missing:0", "error:missing:0",
                "started:unknown:3", "error:unknown:3"), events);
        // Only team reaches a handler; the two failed requests add nothing to parsed.
        assertEquals(Arrays.asList("team:null:/team/7"), parsed);
    }

    private void waitForEvents(int count) throws InterruptedException {
        // Polls through CEVAppTestBase.waitFor until at least count events exist.
        CEVAppTestBase.waitFor(() -> events.size() >= count);
    }
}
