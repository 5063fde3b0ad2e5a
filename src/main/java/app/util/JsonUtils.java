package app.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Turns JSON text (e.g. an org.json object's toString) into a Gson tree for a request body.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }
}
