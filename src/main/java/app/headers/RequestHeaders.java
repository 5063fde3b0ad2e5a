package app.headers;

import java.util.UUID;

import app.time.DateUtils;

/**
 * Values of the two custom headers that go with nearly every API call: x-wss-cdate, the client's
 * current date and time, and x-wss-correlationid, a new id per request.
 */
public final class RequestHeaders {

    private RequestHeaders() {
    }

    /**
     * The x-wss-cdate value.
     */
    public static String getDeviceHeader() {
        return DateUtils.getRequestDate();
    }

    /**
     * The x-wss-correlationid value; every call gives a new one.
     */
    public static String getVersionHeader() {
        return UUID.randomUUID().toString();
    }
}
