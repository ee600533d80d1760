package at.cyvovio.l1videolibrary.utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class L1VideoUtils {

    /**
     * The playback position (ms) kept by L1VideoManager.saveCurrentPosition, shared by all players.
     */
    public static int SavedVideoTime = 0;

    private static final Random random = new Random();

    public static boolean fileExists(String url) {
        return fileExists(url, true);
    }

    /**
     * Asks the server with a HEAD request. Without followRedirects a redirect counts as found, as ad
     * servers answer with a redirect to the actual file. Network call: not on the main thread.
     */
    public static boolean fileExists(String url, boolean followRedirects) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setInstanceFollowRedirects(followRedirects);
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            return code >= 200 && code < (followRedirects ? 300 : 400);
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * count random decimal digits, e.g. "041937" for 6.
     */
    public static String generateRandomNumbers(int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * The MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String generateMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
