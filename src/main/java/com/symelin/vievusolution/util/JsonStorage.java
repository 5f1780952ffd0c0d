package com.symelin.vievusolution.util;

import android.content.Context;

import com.symelin.vievusolution.adapter2.GsonProvider;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * Reads and writes objects as JSON files in the app's private files directory.
 */
public class JsonStorage {

    private JsonStorage() {
    }

    public static <T> T readJson(Context context, String fileName, Class<T> clazz) {
        return readJson(context, fileName, (Type) clazz);
    }

    /**
     * Returns null when the file is missing or cannot be read as the given type.
     */
    public static <T> T readJson(Context context, String fileName, Type type) {
        try (Reader reader = new InputStreamReader(context.openFileInput(fileName), "UTF-8")) {
            return GsonProvider.gsonWithAdapters.fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null file name writes nothing.
     */
    public static void writeJson(Context context, String fileName, Object object) {
        if (fileName == null) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE), "UTF-8")) {
            GsonProvider.gsonWithAdapters.toJson(object, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
