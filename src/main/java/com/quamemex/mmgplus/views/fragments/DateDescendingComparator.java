/*
 * Orders PendingTransaction request dates newest first, for sorting received money requests; a
 * request whose date cannot be parsed sorts after any request whose date parses.
 */
package com.quamemex.mmgplus.views.fragments;

import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class DateDescendingComparator implements Comparator {

    public final SimpleDateFormat dateFormat;

    public DateDescendingComparator() {
        // The quoted 'Z' is matched as literal text, not read as a time zone, so parsed times are
        // taken in the JVM default time zone.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
    }

    @Override
    public int compare(Object first, Object second) {

        // newest request first
        Date date1 = null, date2 = null;
        try {
            ReceivedRequestsResponse.PendingTransaction transaction1 = (ReceivedRequestsResponse.PendingTransaction) first;
            ReceivedRequestsResponse.PendingTransaction transaction2 = (ReceivedRequestsResponse.PendingTransaction) second;
            try {
                date1 = dateFormat.parse(transaction1.getRequestDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This is parsed even when the first date failed, because the inner try catches that
            // failure; a failure here leaves date2 null.
            date2 = dateFormat.parse(transaction2.getRequestDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // requests with an unreadable date go last
        if (date1 == null || date2 == null) {
            return date1 == null ? (date2 == null ? 0 : 1) : -1;
        }
        // The order is reversed: if first is later than second, date2.compareTo(date1) is
        // negative, so first sorts ahead.
        return date2.compareTo(date1);
    }

}
