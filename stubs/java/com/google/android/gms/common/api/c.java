// Stand-in for the Play services GoogleApiClient. connect() builds the client of every added Api
// and reports the connection on the main thread; enqueued calls run one after another on a
// worker thread against those clients.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c {
    private static final ExecutorService CALLS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GoogleApiClient");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final List<com.google.android.gms.common.api.a<?>> apis;
    private final List<b> connectionCallbacks;
    private final List<c_2> connectionFailedListeners;
    private final Map<com.google.android.gms.common.api.a<?>, com.google.android.gms.common.api.a.f> clients = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private volatile boolean connected;

    c(Context context, List<com.google.android.gms.common.api.a<?>> apis, List<b> connectionCallbacks, List<c_2> connectionFailedListeners) {
        this.context = context;
        this.apis = apis;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListeners = connectionFailedListeners;
    }

    /** connect */
    public void b() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        handler.post(() -> {
            try {
                for (com.google.android.gms.common.api.a<?> api : apis) {
                    clients.put(api, build(api));
                }
            } catch (RuntimeException e) {
                connecting = false;
                for (c_2 listener : connectionFailedListeners) {
                    listener.a(new ConnectionResult(8));
                }
                return;
            }
            connecting = false;
            connected = true;
            // Only a successful connection is reported; this stub never calls the int overload, so
            // a suspended connection is never signalled.
            for (b callback : connectionCallbacks) {
                callback.a((Bundle) null);
            }
        });
    }

    private <O> com.google.android.gms.common.api.a.f build(com.google.android.gms.common.api.a<O> api) {
        // This stub always hands the Api builder null options, since its Builder takes none, and
        // passes the client only the first registered connection callbacks and failure listener.
        return api.a().a(context, Looper.getMainLooper(), new com.google.android.gms.common.internal.j(), null,
                connectionCallbacks.isEmpty() ? null : connectionCallbacks.get(0),
                connectionFailedListeners.isEmpty() ? null : connectionFailedListeners.get(0));
    }

    public Context getContext() {
        return context;
    }

    /** isConnected */
    public boolean d() {
        return connected;
    }

    /** enqueue */
    public <R extends f, T extends com.google.android.gms.common.api.b<R>> T a(final T call) {
        CALLS.execute(() -> run(call));
        return call;
    }

    private <R extends f> void run(com.google.android.gms.common.api.b<R> call) {
        com.google.android.gms.common.api.a.f client = connected ? clients.get(call.e()) : null;
        // Unlike the real GoogleApiClient, which holds calls made while it is still connecting and
        // runs them once the connection completes, this stub fails any call made before connect
        // finishes with status 17.
        if (client == null) {
            call.c(call.a(new Status(17)));
            return;
        }
        try {
            call.b(client);
        } catch (RuntimeException e) {
            call.c(call.a(new Status(8)));
        }
    }

    /** Builder */
    public static final class a {
        private final Context context;
        private final List<com.google.android.gms.common.api.a<?>> apis = new ArrayList<>();
        private final List<b> connectionCallbacks = new ArrayList<>();
        private final List<c_2> connectionFailedListeners = new ArrayList<>();

        public a(Context context) {
            this.context = context;
        }

        public a a(b callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public a a(c_2 listener) {
            connectionFailedListeners.add(listener);
            return this;
        }

        public a a(com.google.android.gms.common.api.a<?> api) {
            apis.add(api);
            return this;
        }

        /** build */
        public c b() {
            return new c(context, apis, connectionCallbacks, connectionFailedListeners);
        }
    }

    /** ConnectionCallbacks */
    public interface b {
        void a(Bundle connectionHint);

        void a(int cause);
    }

    /** OnConnectionFailedListener */
    public interface c_2 {
        void a(ConnectionResult result);
    }
}
