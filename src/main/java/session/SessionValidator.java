/*
 * A lazily created singleton that checks whether a server response's token expires soon, by
 * comparing its timestamp plus ttl with the clock.
 */
package session;

import android.text.TextUtils;

import data.ServerResponse;
import utils.JsonUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class SessionValidator {

    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches a whole string made of the letter A followed by exactly 38 letters, digits,
     * underscores or hyphens, 39 characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public final JsonUtils scheduler;

    public static SessionValidator instance;

    public SessionValidator(final JsonUtils scheduler) {
        this.scheduler = scheduler;
    }

    public static SessionValidator getInstance() {
        if (JsonUtils.shared == null) {
            // The shared JsonUtils is created on first use, before the validator that holds it.
            JsonUtils.shared = new JsonUtils(9);
        }
        final JsonUtils scheduler = JsonUtils.shared;
        if (instance == null) {
            instance = new SessionValidator(scheduler);
        }
        return instance;
    }

    /**
     * Returns true when the response has no token or its expiry falls within the next hour.
     */
    public final boolean isFresh(final ServerResponse response) {
        if (TextUtils.isEmpty(response.token)) {
            return true;
        }
        // timestamp and ttl are taken as seconds. A token issued now with ttl 1800 ends at now +
        // 1800, which is below now + 3600, so the result is true; with ttl 7200 it is false.
        long seconds = response.timestamp + response.ttl;
        return seconds < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                + ONE_HOUR_SECONDS;
    }
}
