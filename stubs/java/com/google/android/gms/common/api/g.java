// Stand-in for the Play services ResultCallback interface.
package com.google.android.gms.common.api;

public interface g<R extends f> {
    void a(R result);
}
