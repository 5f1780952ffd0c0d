// Stand-in for the Play services ApiMethodImpl: one call on an Api's client, run by the stand-in
// GoogleApiClient c off the main thread, whose result is handed out as a pending result.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class b<R extends f> extends d<R> {
    private static final int TIMEOUT = 15;

    private final com.google.android.gms.common.api.a<?> api;
    private final CountDownLatch latch = new CountDownLatch(1);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private R result;
    private g<? super R> callback;

    protected b(com.google.android.gms.common.api.a<?> api, c client) {
        this.api = api;
    }

    final com.google.android.gms.common.api.a<?> e() {
        return api;
    }

    /** Runs the call on the connected client of the Api. */
    protected abstract void b(com.google.android.gms.common.api.a.c client);

    /** Builds the result that reports a failure with the given status. */
    protected abstract R a(Status status);

    /** Sets the result once; later results are dropped. */
    public final void c(R value) {
        g<? super R> target;
        synchronized (this) {
            if (result != null) {
                return;
            }
            result = value;
            target = callback;
        }
        latch.countDown();
        if (target != null) {
            deliver(target, value);
        }
    }

    private void deliver(final g<? super R> target, final R value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.a(value);
            }
        });
    }

    @Override
    public R a(long time, TimeUnit unit) {
        try {
            if (!latch.await(time, unit)) {
                c(a(new Status(TIMEOUT)));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            c(a(new Status(14)));
        }
        synchronized (this) {
            return result;
        }
    }

    @Override
    public void a(g<? super R> target, long time, TimeUnit unit) {
        R ready;
        synchronized (this) {
            ready = result;
            callback = target;
        }
        if (ready != null) {
            deliver(target, ready);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                c(a(new Status(TIMEOUT)));
            }
        }, unit.toMillis(time));
    }
}
