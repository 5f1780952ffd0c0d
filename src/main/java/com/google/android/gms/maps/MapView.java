/*
 * Hosts a map inside a FrameLayout whose content is created lazily. The nested b holds the
 * container, context and options. When its a(lazyDelegate) override is called, it asks the factory
 * for the map delegate, wraps it in MapView.a and replays callbacks queued through a(e). MapView.a
 * forwards lifecycle calls to that delegate and puts the delegate's view into the container. The
 * public lifecycle methods of MapView forward to b.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.a.an;
import com.google.android.gms.maps.a.k;
import com.google.android.gms.maps.a.t;
import com.google.android.gms.maps.a.u;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final b a;

    public MapView(Context context) {
        super(context);
        a = new b(this, context, null);
        e();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The options read from XML are null when attrs is null. b stores them and later passes
        // them unchanged to the delegate factory.
        a = new b(this, context, GoogleMapOptions.a(context, attrs));
        e();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        a = new b(this, context, GoogleMapOptions.a(context, attrs));
        e();
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        a = new b(this, context, options);
        e();
    }

    private void e() {
        // Every constructor calls this, so the view is always clickable and receives touch events.
        setClickable(true);
    }

    public final void a() {
        a.b();
    }

    public final void a(Bundle savedInstanceState) {
        a.a(savedInstanceState);
        // When the base class still holds no delegate after restoring state,
        // com.google.android.gms.a.c.a is run on this view.
        if (a.a() == null) {
            com.google.android.gms.a.c.a(this);
        }
    }

    public void a(e callback) {
        com.google.android.gms.common.internal.c.b("getMapAsync() must be called on the main thread");
        // Callback registration goes through b, which queues the callback while the map is not
        // built yet.
        a.a(callback);
    }

    public final void b() {
        a.c();
    }

    public final void c() {
        a.d();
    }

    public final void d() {
        a.e();
    }

    static class b extends com.google.android.gms.a.c<MapView.a> {
        /**
         * Holds callbacks registered before the delegate exists. It is touched only by a(e) and
         * f(), and is emptied once the callbacks are passed on.
         */
        private final List<e> e = new ArrayList();
        protected com.google.android.gms.a.e<MapView.a> a;
        private final ViewGroup b;
        private final Context c;
        private final GoogleMapOptions d_4;

        b(ViewGroup container, Context context, GoogleMapOptions options) {
            this.b = container;
            this.c = context;
            this.d_4 = options;
        }

        @Override
        protected void a(com.google.android.gms.a.e<MapView.a> lazyDelegate) {
            // The holder is stored first because f() does nothing while this.a is null.
            this.a = lazyDelegate;
            f();
        }

        public void a(e callback) {
            // If the map is already built, the callback goes straight to it. Otherwise it waits in
            // e until f() succeeds.
            if (a() != null) {
                a().a(callback);
                return;
            }
            this.e.add(callback);
        }

        public void f() {
            // Runs only once a holder is set and no delegate exists yet, so calls made after
            // success do nothing.
            if ((this.a != null) && (a() == null)) {
                try {
                    d.a(this.c);
                    // d.a(context) runs before the factory u.a(context) is asked for a delegate. A
                    // null delegate returns silently and leaves the queue in place, so a later
                    // call to f() can try again.
                    com.google.android.gms.maps.a.e delegate = u.a(this.c).a(com.google.android.gms.a.d.a(this.c), this.d_4);
                    if (delegate == null) {
                        return;
                    }
                    // The replay loop below calls a() for each queued callback, so the delegate is
                    // handed to the holder before the loop.
                    this.a.a(new MapView.a(this.b, delegate));
                    for (e callback : this.e) {
                        a().a(callback);
                    }
                    // Clearing after the replay delivers each queued callback exactly once.
                    this.e.clear();
                    return;
                } catch (RemoteException e) {
                    throw new com.google.android.gms.maps.model.d(e);
                } catch (com.google.android.gms.common.c e) {
                    // The map stays uninitialized.
                }

            }
        }
    }

    /**
     * Adapts the remote delegate to k. Every method forwards one call and turns RemoteException
     * into model.d.
     */
    static class a implements k {
        private final com.google.android.gms.maps.a.e b;
        private final ViewGroup a;
        /**
         * The view fetched in a(Bundle). Right after that call it is the container's only child.
         */
        private View c_3;

        public a(ViewGroup container, com.google.android.gms.maps.a.e delegate) {
            this.b = com.google.android.gms.common.internal.c.a(delegate);
            this.a = com.google.android.gms.common.internal.c.a(container);
        }

        @Override
        public void a() {
            try {
                this.b.b();
                return;
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.d(e);
            }
        }

        @Override
        public void a(Bundle savedInstanceState) {
            try {
                // savedInstanceState is never handed to the delegate directly. A fresh Bundle goes
                // through t.a before and after the delegate's a(state) call.
                Bundle state = new Bundle();
                t.a(savedInstanceState, state);
                this.b.a(state);
                t.a(state, savedInstanceState);
                // The delegate's view is unwrapped through d.a and replaces whatever the container
                // held.
                this.c_3 = ((View) com.google.android.gms.a.d.a(this.b.f()));
                this.a.removeAllViews();
                this.a.addView(this.c_3);
                return;
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.d(e);
            }
        }

        public void a(final e callback) {
            try {
                // The listener is wrapped so the caller's callback receives a c built around the
                // delegate's map object.
                this.b.a(new an.a() {
                    public void a(com.google.android.gms.maps.a.b map) {
                        callback.a(new c(map));
                    }
                });
                return;
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.d(e);
            }
        }

        @Override
        public void b() {
            try {
                this.b.c();
                return;
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.d(e);
            }
        }

        @Override
        public void c() {
            try {
                this.b.d();
                return;
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.d(e);
            }
        }

        @Override
        public void d() {
            try {
                this.b.e();
                return;
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.d(e);
            }
        }
    }
}
