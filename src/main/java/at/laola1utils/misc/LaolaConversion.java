package at.laola1utils.misc;

/**
 * LaolaConversion
 * Conversions of text into numbers that never throw: null, empty or unreadable text gives -1.
 * Surrounding whitespace is ignored.
 */
public class LaolaConversion {

    public static int makeSafeIntegerConversion(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static long makeSafeLongConversion(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Reads a decimal with a dot, e.g. "12.5".
     */
    public static double makeSafeDoubleConversion(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
