package com.symelin.vievusolution.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import com.symelin.vievusolution.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AndroidUtils {

    private AndroidUtils() {
    }

    /**
     * Hides the soft keyboard from the view that has the focus, if any.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Binds the process to the WiFi network, so the camera is reached over WiFi even when that
     * network has no internet access.
     */
    public static void bindToWifiNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                cm.bindProcessToNetwork(network);
                return;
            }
        }
    }

    /**
     * Lets the process use the default network again.
     */
    public static void unbindNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.bindProcessToNetwork(null);
        }
    }

    /**
     * Makes the action bar show the overflow menu on devices with a hardware menu key.
     */
    public static void disablePermanentMenuKey(Activity activity) {
        try {
            ViewConfiguration config = ViewConfiguration.get(activity);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            // Not available on this platform: the menu key stays as it is.
        }
    }

    public static void replaceFragment(Activity activity, Fragment fragment) {
        replaceFragment(activity, fragment, false);
    }

    public static void replaceFragment(Activity activity, Fragment fragment, boolean addToBackStack) {
        replaceFragment(activity, fragment, addToBackStack, R.id.fragment_container);
    }

    public static void replaceFragment(Activity activity, Fragment fragment, boolean addToBackStack, int containerId) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Stores the map as a bundle of strings under the given name.
     */
    public static void putStringMapExtra(Intent intent, String name, Map<String, String> map) {
        if (map == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        intent.putExtra(name, bundle);
    }

    /**
     * Reads a map written by putStringMapExtra; returns def if the bundle holds none.
     */
    public static Map<String, String> getStringMap(Bundle bundle, String name, Map<String, String> def) {
        Bundle mapBundle = bundle != null ? bundle.getBundle(name) : null;
        if (mapBundle == null) {
            return def;
        }
        Map<String, String> map = new HashMap<>();
        for (String key : mapBundle.keySet()) {
            map.put(key, mapBundle.getString(key));
        }
        return map;
    }
}
