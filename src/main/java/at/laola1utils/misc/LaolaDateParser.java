package at.laola1utils.misc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * LaolaDateParser
 * Reads dates from feed text and formats dates for display, with the locale the caller gives.
 * Dates without a zone in their pattern are taken in the device's time zone.
 */
public class LaolaDateParser {

    /**
     * Formats of the dates in the feeds.
     */
    public enum LaolaInputDateFormat {
        /** e.g. 2015-10-20T19:30:00: every SOAP answer and the news and gallery feeds */
        PATTERN_VIDEO("yyyy-MM-dd'T'HH:mm:ss"),
        /** e.g. Di., 20 Okt. 2015 23:30:00 +0200 with Locale.GERMANY: the video feed */
        PATTERN_POSTINGS("EEE, dd MMM yyyy HH:mm:ss Z");

        private final String pattern;

        LaolaInputDateFormat(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    /**
     * Formats for showing dates.
     */
    public enum LaolaOutputDateFormat {
        PATTERN_OUT_SLASHES("dd/MM/yyyy"),
        PATTERN_OUT_POSTINGS("dd/MM/yyyy - HH:mm"),
        /** with day and month names, e.g. Di., 20 Okt. 2015 - 22:15 */
        PATTERN_OUT_POSTINGS_EN("EEE, dd MMM yyyy - HH:mm");

        private final String pattern;

        LaolaOutputDateFormat(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    private static LaolaDateParser instance;

    private LaolaDateParser() {
    }

    public static synchronized LaolaDateParser getInstance() {
        if (instance == null) {
            instance = new LaolaDateParser();
        }
        return instance;
    }

    /**
     * Returns null when the text is null or does not match the format.
     */
    public Date createDate(String text, LaolaInputDateFormat format, Locale locale) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat(format.getPattern(), locale).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns null for a null date.
     */
    public String formatDateAsString(Date date, String pattern, Locale locale) {
        if (date == null) return null;
        return new SimpleDateFormat(pattern, locale).format(date);
    }
}
