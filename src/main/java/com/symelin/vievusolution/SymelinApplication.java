/*
 * At process start, prepares the thumbnail loader and installs a WiFi state listener on the
 * application context that is never unregistered, so it lasts as long as the process. When a
 * broadcast reports the network neither connected nor connecting, the camera client is reset and a
 * freshly constructed CameraStatus is posted to subscribers.
 */
package com.symelin.vievusolution;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.symelin.vievusolution.net.ftp.ThumbnailRequestHandler;
import com.symelin.vievusolution.recording.CameraStatus;

import de.greenrobot.event.EventBus;

public class SymelinApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ThumbnailRequestHandler.init(this);
        getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // A broadcast without network info is ignored, and so is a connecting state.
                if (info != null && !info.isConnectedOrConnecting()) {
                    Log.d("GlobalWiFiReceiver", "Network disconnected");
                    CameraClient.getInstance().reset();
                    EventBus.getDefault().post(new CameraStatus());
                }
            }
        }, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

}
