/*
 * Turns WiFi network state broadcasts into calls on the target's WifiStateListener methods.
 * register stores the target, looks up the WifiManager and registers for broadcasts; unregister
 * reverses all three. On connect, the name comes from the broadcast's extra info or the current
 * SSID. On disconnect, the target can first be switched to a NoCameraFragment.
 */
package com.symelin.vievusolution;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.symelin.vievusolution.util.AndroidUtils;

/**
 * The target must be a EventBusActivity that also listens for WiFi state. Call register before
 * broadcasts arrive, since onReceive uses target and wifiManager without null checks.
 */
public class WifiStateReceiver<T extends EventBusActivity & WifiStateReceiver.WifiStateListener> extends BroadcastReceiver {

    private static final IntentFilter wifiStateFilter =
        new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    /**
     * When true, a disconnect while the target is started also replaces its fragment with a
     * NoCameraFragment; the no-argument constructor turns this on.
     */
    private boolean retryOnDisconnect;
    private T target;
    private WifiManager wifiManager;

    public WifiStateReceiver() {
        this(true);
    }

    public WifiStateReceiver(boolean retryOnDisconnect) {
        this.retryOnDisconnect = retryOnDisconnect;
    }

    public void unregister() {
        target.unregisterReceiver(this);
        target = null;
        wifiManager = null;
    }

    public void register(T target) {
        this.target = target;
        wifiManager = (WifiManager) target.getApplicationContext()
            .getSystemService(Context.WIFI_SERVICE);
        this.target.registerReceiver(this, wifiStateFilter);
    }

    public void handleWifiOff() {
        CameraClient.getInstance().reset();
        // The camera client is reset even when no target is attached; the fragment is swapped only
        // for an attached activity that is not stopped.
        if (target != null && !this.target.isStopped()) {
            AndroidUtils.replaceFragment(target, NoCameraFragment.newInstance(false));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("WiFiStateReceiver", "intent received");
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info != null) {
            if (info.isConnectedOrConnecting()) {
                String name = info.getExtraInfo();
                // A missing or empty extra falls back to the SSID from WifiManager.
                if (name == null || name.isEmpty()) {
                    name = wifiManager.getConnectionInfo().getSSID();
                }
                target.onWifiConnected(name);
            }
            else if (!info.isConnectedOrConnecting()) {
                // The fragment is replaced before the listener is told, and the listener is called
                // whether or not the activity is stopped.
                if (retryOnDisconnect && !target.isStopped()) {
                    AndroidUtils.replaceFragment(target, NoCameraFragment.newInstance(false));
                }
                target.onWifiDisconnected();
            }
        }
    }

    public interface WifiStateListener {

        void onWifiConnected(String name);

        void onWifiDisconnected();

    }

}
