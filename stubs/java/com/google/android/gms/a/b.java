// Stand-in for the Play services LifecycleDelegate: the lifecycle calls a map delegate receives.
package com.google.android.gms.a;

import android.os.Bundle;

public interface b {
    /** onResume */
    void a();

    /** onCreate */
    void a(Bundle savedInstanceState);

    /** onPause */
    void b();

    /** onDestroy */
    void c();

    /** onLowMemory */
    void d();
}
