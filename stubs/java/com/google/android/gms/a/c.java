// Stand-in for the Play services DeferredLifecycleHelper: creates the delegate on onCreate and
// forwards the lifecycle calls to it. Its fields are private so that they do not hide the types
// its subclasses name.
package com.google.android.gms.a;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class c<T extends b> {
    private T delegate;

    /** Creates the delegate and hands it to the listener. */
    protected abstract void a(e<T> listener);

    public T a() {
        return delegate;
    }

    public void a(Bundle savedInstanceState) {
        if (delegate == null) {
            a(new e<T>() {
                @Override
                public void a(T created) {
                    delegate = created;
                }
            });
        }
        if (delegate != null) {
            delegate.a(savedInstanceState);
        }
    }

    public void b() {
        if (delegate != null) delegate.a();
    }

    public void c() {
        if (delegate != null) delegate.b();
    }

    public void d() {
        if (delegate != null) delegate.c();
    }

    public void e() {
        if (delegate != null) delegate.d();
    }

    /** Shows that the map is unavailable in place of the map. */
    public static void a(FrameLayout frameLayout) {
        TextView message = new TextView(frameLayout.getContext());
        message.setText("Map unavailable");
        message.setGravity(Gravity.CENTER);
        frameLayout.addView(message, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
