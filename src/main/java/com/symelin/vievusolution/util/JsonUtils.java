package com.symelin.vievusolution.util;

import com.symelin.vievusolution.adapter2.GsonProvider;

import java.util.HashMap;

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
        return LocalFileUtils.formatSize(bytes);
    }
}
