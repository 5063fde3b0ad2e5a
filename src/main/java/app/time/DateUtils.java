package app.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * "Now" as the app writes it into requests: the requestDate of request bodies and the x-wss-cdate
 * header. The text starts with yyyy-MM-dd, so its first ten characters are the date.
 */
public final class DateUtils {

    public static final String REQUEST_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    private DateUtils() {
    }

    public static String getRequestDate() {
        return new SimpleDateFormat(REQUEST_DATE_PATTERN, Locale.ENGLISH).format(new Date());
    }
}
