/*
 * Holds MFA token data keyed by lower-cased "userId:videoId" strings and saves or loads the map as
 * mfa_tokens.json. tokens stays null until loadFromDisk runs.
 */
package com.symelin.vievusolution.store;

import android.content.Context;

import com.symelin.vievusolution.bean.MfaTokenData;
import com.symelin.vievusolution.util.JsonStorage;

import java.util.HashMap;

public class MfaTokenCache {

    private HashMap<String, MfaTokenData> tokens;

    public static String makeKey(String userId, String videoId) {
        // For example, makeKey("U7", "Vid9") gives "u7:vid9"; a null id throws
        // NullPointerException.
        return String.format("%s:%s", userId.toLowerCase(), videoId.toLowerCase());
    }

    public static String[] splitKey(String key) {
        // An id that itself contains ':' splits into more than two parts.
        return key.split(":");
    }

    public HashMap<String, MfaTokenData> getTokens() {
        return tokens;
    }

    public void loadFromDisk(Context context) {
        tokens = JsonStorage.readJson(context, "mfa_tokens.json", new com.google.gson.reflect.TypeToken<HashMap<String, MfaTokenData>>() {}.getType());
        // A missing or unreadable file leaves an empty map, so getTokens is non-null after
        // loading.
        if (tokens == null) {
            tokens = new HashMap<>(1);
        }
    }

    public void saveToDisk(Context context) {
        if (tokens == null) return;
        JsonStorage.writeJson(context, "mfa_tokens.json", tokens);
    }
}
