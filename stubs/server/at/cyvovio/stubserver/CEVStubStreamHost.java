// Stand-in for the video stream host: part of the stub server (see CEVStubServer).
package at.cyvovio.stubserver;

import at.cyvovio.l1videolibrary.utils.L1VideoUtils;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Token requests (&lt;base&gt;vod|live/&lt;folder&gt;/&lt;id&gt;.xml?…&amp;partnerid=…&amp;timestamp=…&amp;auth=…) get a
 * token for /hdflash2/media/&lt;id&gt;.mp4 when auth is md5(id + partnerid + timestamp + the app's
 * secret), else status -1 "access denied". The token is an opaque id this host derives from the media
 * path; the media URL with that token as its hdnea parameter serves stubs/data/clip.mp4, without it 403.
 */
class CEVStubStreamHost {

    private static final String SECRET = "UNAS_SECRET_PLACEHOLDER";
    private static final Pattern TOKEN = Pattern.compile("/hdflash2/(?:vod|live)/[^/]+/(\\d+)\\.xml");
    private static final Pattern MEDIA = Pattern.compile("/hdflash2/media/\\d+\\.mp4");

    static void handle(HttpExchange exchange, Map<String, String> params) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Matcher token = TOKEN.matcher(path);
        if (token.matches()) {
            String id = token.group(1);
            String xml;
            if (L1VideoUtils.generateMD5(id + params.get("partnerid") + params.get("timestamp") + SECRET).equals(params.get("auth"))) {
                // through the proxy the request URI is absolute
                String host = uri.isAbsolute() ? uri.getScheme() + "://" + uri.getRawAuthority()
                        : "http://" + exchange.getRequestHeaders().getFirst("Host");
                String media = "/hdflash2/media/" + id + ".mp4";
                xml = "<token status=\"0\" auth=\"" + token(media) + "\" url=\"" + host + media + "\"/>";
            } else {
                xml = "<token status=\"-1\" statustext=\"access denied\"/>";
            }
            CEVStubServer.send(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><data>" + xml + "</data>");
        } else if (MEDIA.matcher(path).matches() && token(path).equals(params.get("hdnea"))) {
            CEVStubServer.send(exchange, 200, "video/mp4", Files.readAllBytes(Paths.get("stubs/data/clip.mp4")));
        } else if (MEDIA.matcher(path).matches()) {
            CEVStubServer.send(exchange, 403, "text/plain", "forbidden");
        } else {
            CEVStubServer.send(exchange, 404, "text/plain", "not found: " + path);
        }
    }

    private static String token(String media) {
        return L1VideoUtils.generateMD5("media " + media + SECRET);
    }
}
