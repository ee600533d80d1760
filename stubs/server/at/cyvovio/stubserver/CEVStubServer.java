// Stand-in for the remote server (content config, SOAP web service, feeds, images, versions file, web page), on 127.0.0.1.
package at.cyvovio.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Serves, under http://127.0.0.1:&lt;port&gt;/:
 * config.json (stubs/config.json with {{BASE}} replaced), versions.json, ws/MobileApp.asmx/&lt;function&gt;
 * (the SOAP functions of CEVStubAnswers; the first element in a POSTed soap:Body names the
 * function, else the last path segment), feeds/newstypes.xml,
 * feeds/news.xml (category from a POSTed SOAP-style body or the query), feeds/videos.xml,
 * feeds/galleries.xml, img/* (one placeholder PNG), web/* (one HTML page), and the video stream
 * host at /hdflash2/ (CEVStubStreamHost). Query parameters also reach the SOAP functions
 * (e.g. ws/MobileApp.asmx/GetMatch?matchID=9001).
 */
public class CEVStubServer {

    private static final Path STUBS = Paths.get("stubs");

    private final HttpServer server;
    private final ExecutorService executor;
    private final CEVStubData data;
    private final CEVStubAnswers answers;
    private final List<String> versions = new CopyOnWriteArrayList<>();

    private CEVStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        data = new CEVStubData(STUBS.resolve("data/cev-data.txt"));
        answers = new CEVStubAnswers(data, baseUrl());
        addVersion(105, "1.0.5");
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                CEVStubServer.this.handle(exchange);
            }
        });
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "CEVStubServer");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
    }

    public static CEVStubServer start() throws IOException {
        CEVStubServer stubServer = new CEVStubServer();
        stubServer.server.start();
        return stubServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's config URL here, and the JVM's HTTP proxy, so the video stream host is reached here too. */
    public void pointAppHere() {
        System.setProperty("cev.config.url", baseUrl() + "config.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Adds an entry to the versions file; one above 105 makes the app offer an update. */
    public void addVersion(int versionCode, String versionName) {
        versions.add("{\"versionCode\":" + versionCode + ",\"versionName\":\"" + versionName + "\"}");
    }

    /** Empties a table of the data set, e.g. "competition": then nothing is scheduled. */
    public void clear(String table) {
        data.all(table).clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> params = params(exchange, body);
            if (path.equals("/config.json")) {
                String config = new String(Files.readAllBytes(STUBS.resolve("config.json")), StandardCharsets.UTF_8);
                send(exchange, "application/json", config.replace("{{BASE}}", baseUrl()));
            } else if (path.equals("/versions.json")) {
                send(exchange, "application/json", "{\"versions\":[" + String.join(",", versions) + "]}");
            } else if (path.startsWith("/ws/")) {
                params.putIfAbsent("function", path.substring(path.lastIndexOf('/') + 1));
                String payload = answers.soap(params.get("function"), params);
                if (payload == null) {
                    // An unknown function gets a bare Fault element with status 500. A SOAP 1.1
                    // service instead returns a soap:Fault inside a soap:Envelope, so a client
                    // that reads faults from the envelope finds none here.
                    send(exchange, 500, "text/xml; charset=utf-8", "<Fault>unknown function " + params.get("function") + "</Fault>");
                } else {
                    String function = params.get("function");
                    send(exchange, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                            + "<" + function + "Response xmlns=\"http://VOLLEYBALL/WS_MobileApp/\"><" + function + "Result>"
                            + payload + "</" + function + "Result></" + function + "Response></soap:Body></soap:Envelope>");
                }
            } else if (path.equals("/feeds/newstypes.xml")) {
                sendXml(exchange, answers.newsTypes());
            } else if (path.equals("/feeds/news.xml")) {
                sendXml(exchange, answers.news(params.get("category")));
            } else if (path.equals("/feeds/videos.xml")) {
                sendXml(exchange, answers.videos());
            } else if (path.equals("/feeds/galleries.xml")) {
                sendXml(exchange, answers.galleries());
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(STUBS.resolve("data/placeholder.png")));
            } else if (path.startsWith("/web/")) {
                send(exchange, "text/html; charset=utf-8", new String(Files.readAllBytes(STUBS.resolve("data/page.html")), StandardCharsets.UTF_8));
            } else if (path.startsWith("/hdflash2/")) {
                CEVStubStreamHost.handle(exchange, params);
            } else {
                send(exchange, 404, "text/plain", "not found: " + path);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * The query's parameters, then those of a SOAP body: "function" is the local name of the first
     * element in soap:Body, each of its child elements is a parameter.
     */
    private static Map<String, String> params(HttpExchange exchange, byte[] body) throws Exception {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        if (body.length > 0 && body[0] == '<') {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node bodyElement = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body))
                    .getElementsByTagNameNS("*", "Body").item(0);
            Element function = firstElement(bodyElement == null ? null : bodyElement.getFirstChild());
            if (function != null) {
                params.put("function", function.getLocalName());
                for (Element p = firstElement(function.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
                    params.put(p.getLocalName(), p.getTextContent().trim());
                }
            }
        }
        return params;
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private static void sendXml(HttpExchange exchange, String xml) throws IOException {
        send(exchange, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml);
    }

    private static void send(HttpExchange exchange, String contentType, String text) throws IOException {
        send(exchange, 200, contentType, text);
    }

    static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        send(exchange, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
