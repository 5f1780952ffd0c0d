// Stand-in for the Play services PendingResult: a result that arrives later.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class d<R extends f> {
    /** Waits for the result; after the timeout the result is a failure with status 15. */
    public abstract R a(long time, TimeUnit unit);

    /** Delivers the result to the callback on the main thread, or a status-15 failure after the timeout. */
    public abstract void a(g<? super R> callback, long time, TimeUnit unit);
}
