/*
 * An immutable value built only through its three factories, each of which formats ints into the
 * parameter text that toString returns.
 */
package at.cyvovio.l1videolibrary;

/**
 * The bandwidth (kbit/s) asked of the stream, as the token URL's "b" parameter: "800",
 * "400-1200" or "400,800,1200".
 */
public class L1VideoStreamBandwidth {

    private final String value;

    private L1VideoStreamBandwidth(String value) {
        this.value = value;
    }

    public static L1VideoStreamBandwidth getFixed(int bandwidth) {
        return new L1VideoStreamBandwidth(String.valueOf(bandwidth));
    }

    /**
     * min and max are not ordered or checked, so getInterval(1200, 400) gives "1200-400".
     */
    public static L1VideoStreamBandwidth getInterval(int min, int max) {
        return new L1VideoStreamBandwidth(min + "-" + max);
    }

    /**
     * For 400, 800, 1200 the first pass finds sb empty and appends "400", then ",800" and ",1200"
     * follow, giving "400,800,1200".
     */
    public static L1VideoStreamBandwidth getValues(int... values) {
        StringBuilder sb = new StringBuilder();
        for (int v : values) {
            sb.append(sb.length() > 0 ? "," : "").append(v);
        }
        return new L1VideoStreamBandwidth(sb.toString());
    }

    @Override
    public String toString() {
        return value;
    }
}
