// Stand-in for the video stream host: part of the stub server (see CEVStubServer).
package at.cyvovio.stubserver;

import at.cyvovio.l1videolibrary.utils.L1VideoUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Token requests (&lt;base&gt;vod|live/&lt;folder&gt;/&lt;id&gt;.xml?…&amp;partnerid=…&amp;timestamp=…&amp;auth=…) get a
 * token for /hdflash2/media/&lt;id&gt;.mp4 when auth is md5(id + partnerid + timestamp + the app's
 * secret), else status -1 "access denied". The media URL with a valid hdnea parameter serves
 * stubs/data/clip.mp4, without one 403.
 */
public class StreamHostHandler implements HttpHandler {

    private static final String SECRET = "UNAS_SECRET_PLACEHOLDER";
    private static final Pattern TOKEN = Pattern.compile("/hdflash2/(?:vod|live)/[^/]+/(\\d+)\\.xml");
    private static final Pattern MEDIA = Pattern.compile("/hdflash2/media/\\d+\\.mp4");

    public StreamHostHandler() {
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> params = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        Matcher token = TOKEN.matcher(path);
        if (token.matches()) {
            String id = token.group(1);
            String xml;
            if (L1VideoUtils.generateMD5(id + params.get("partnerid") + params.get("timestamp") + SECRET).equals(params.get("auth"))) {
                // through the proxy the request URI is absolute
                String host = uri.isAbsolute() ? uri.getScheme() + "://" + uri.getRawAuthority()
                        : "http://" + exchange.getRequestHeaders().getFirst("Host");
                String media = "/hdflash2/media/" + id + ".mp4";
                xml = "<token status=\"0\" auth=\"" + hdnea(media, System.currentTimeMillis() / 1000 + 3600)
                        + "\" url=\"" + host + media + "\"/>";
            } else {
                xml = "<token status=\"-1\" statustext=\"access denied\"/>";
            }
            send(exchange, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><data>" + xml + "</data>").getBytes(StandardCharsets.UTF_8));
        } else if (MEDIA.matcher(path).matches() && validHdnea(path, params.get("hdnea"))) {
            send(exchange, 200, "video/mp4", Files.readAllBytes(Paths.get("stubs/data/clip.mp4")));
        } else if (MEDIA.matcher(path).matches()) {
            send(exchange, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String hdnea(String media, long exp) {
        return "exp=" + exp + "~hmac=" + L1VideoUtils.generateMD5("exp=" + exp + "~" + media + SECRET);
    }

    private static boolean validHdnea(String media, String hdnea) {
        Matcher m = hdnea == null ? null : Pattern.compile("exp=(\\d+)~hmac=\\p{XDigit}+").matcher(hdnea);
        return m != null && m.matches() && Long.parseLong(m.group(1)) > System.currentTimeMillis() / 1000
                && hdnea.equals(hdnea(media, Long.parseLong(m.group(1))));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(bytes);
            }
        }
    }
}
