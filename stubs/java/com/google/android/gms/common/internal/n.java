// Stand-in for the Play services GmsClient: a client bound to one service. The stand-in services
// live in this process and are found by their interface descriptor.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class n implements com.google.android.gms.common.api.a.f {
    private static final Map<String, IBinder> SERVICES = new ConcurrentHashMap<>();

    private final Context context;
    private final int serviceId;

    protected n(Context context, Looper looper, int serviceId, j clientSettings,
                com.google.android.gms.common.api.c.b connectionCallbacks,
                com.google.android.gms.common.api.c.c_2 connectionFailedListener) {
        this.context = context;
        this.serviceId = serviceId;
    }

    /** Makes a stand-in service reachable under its interface descriptor. */
    public static void a(String descriptor, IBinder service) {
        SERVICES.put(descriptor, service);
    }

    protected abstract IInterface a(IBinder service);

    /** Start-service action of the service. */
    protected abstract String i();

    /** Interface descriptor of the service. */
    protected abstract String j();

    /** getService */
    public IInterface u() {
        IBinder service = SERVICES.get(j());
        if (service == null) {
            throw new IllegalStateException("No service for " + i());
        }
        return a(service);
    }
}
