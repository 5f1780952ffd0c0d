package com.symelin.vievusolution.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.symelin.vievusolution.bean.TokenData;
import com.symelin.vievusolution.login.LoginActivity;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.store.Session;

/**
 * Keeps the access token in the default preferences: "auth_token" (read by
 * ApiClient.restoreSession) and its expiry time in milliseconds.
 */
public class SessionUtils {

    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_AUTH_TOKEN_EXPIRY = "auth_token_expiry";

    private SessionUtils() {
    }

    /**
     * True when a token is stored and its lifetime has not run out.
     */
    public static boolean hasValidToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(KEY_AUTH_TOKEN, null) != null
                && prefs.getLong(KEY_AUTH_TOKEN_EXPIRY, 0) > System.currentTimeMillis();
    }

    /**
     * Stores the access token; ExpiresIn is counted in seconds from now.
     */
    public static void saveToken(Context context, TokenData tokenData) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_AUTH_TOKEN, tokenData.getAccessToken())
                .putLong(KEY_AUTH_TOKEN_EXPIRY, System.currentTimeMillis() + tokenData.getExpiresIn() * 1000L)
                .apply();
    }

    /**
     * Forgets the token, the client and the session, then opens the login screen in a new task.
     */
    public static void logout(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .remove(KEY_AUTH_TOKEN)
                .remove(KEY_AUTH_TOKEN_EXPIRY)
                .apply();
        ApiClient.clearInstance();
        Session.getInstance().setSession(null, null);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
