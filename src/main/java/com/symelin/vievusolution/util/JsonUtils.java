package com.symelin.vievusolution.util;

import com.symelin.vievusolution.adapter2.GsonProvider;

import java.util.HashMap;
import java.util.Locale;

public class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GsonProvider.gsonWithAdapters.toJson(object);
    }

    /**
     * Reads a JSON object of strings. Null text gives an empty map.
     */
    public static HashMap<String, String> fromJsonMap(String json) {
        if (json == null) {
            return new HashMap<>();
        }
        return GsonProvider.gsonWithAdapters.fromJson(json,
                new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {}.getType());
    }

    /**
     * Formats a byte count with a binary unit, e.g. 1536 gives "1.5 KB".
     */
    public static String formatByteCount(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp - 1));
    }
}
