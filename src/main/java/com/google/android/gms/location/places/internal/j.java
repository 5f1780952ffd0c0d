/*
 * Prepares and sends requests to the service whose interface name j() returns. The nested factory
 * a settles the package name and options. The constructor bundles package name, locale, account
 * name and two option values into the zzz held in e. Each request method passes that zzz, with its
 * own arguments, to the l interface returned by u(). a(IBinder) turns the connection's binder into
 * that interface through l.a.a.
 */
package com.google.android.gms.location.places.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;
import java.util.Locale;

public class j extends com.google.android.gms.common.internal.n {
    /**
     * Built once in the constructor and shared by every request, so the package, locale and
     * account stay fixed for the life of this object.
     */
    private final zzz e;

    public static class a extends com.google.android.gms.common.api.a.b<j, com.google.android.gms.location.places.l> {
        @Override
        public j a(Context context, Looper looper, com.google.android.gms.common.internal.j clientSettings, com.google.android.gms.location.places.l placesOptions, com.google.android.gms.common.api.c.b connectionCallbacks, com.google.android.gms.common.api.c.c_2 connectionFailedListener) {
            String packageName;
            // A null options value is replaced by a default built from l.a, so the constructor
            // always receives options from here. A package name set in those options wins over the
            // context's own.
            if (placesOptions == null) {
                placesOptions = new com.google.android.gms.location.places.l.a().a();
            }
            if (placesOptions.a != null) {
                packageName = placesOptions.a;
            } else {
                packageName = context.getPackageName();
            }
            return new j(context, looper, clientSettings, connectionCallbacks, connectionFailedListener, packageName, placesOptions);
        }
    }

    private j(Context context, Looper looper, com.google.android.gms.common.internal.j clientSettings, com.google.android.gms.common.api.c.b connectionCallbacks, com.google.android.gms.common.api.c.c_2 connectionFailedListener, String packageName, com.google.android.gms.location.places.l placesOptions) {
        super(context, looper, 65, clientSettings, connectionCallbacks, connectionFailedListener);
        // Locale and account come from the options when set, else from the defaults.
        Locale locale = Locale.getDefault();
        if (!(placesOptions == null || placesOptions.b() == null)) {
            locale = placesOptions.b();
        }
        // The account is options.a() when set, else the name from clientSettings.a() when that is
        // non-null, else null.
        String accountName = (placesOptions == null || placesOptions.a() == null) ? clientSettings.a() != null ? clientSettings.a().name : null : placesOptions.a();
        this.e = new zzz(packageName, locale, accountName, placesOptions.b_3, placesOptions.c);
    }

    @Override
    protected IInterface a(IBinder iBinder) {
        return b(iBinder);
    }

    public void a(com.google.android.gms.location.places.w callback, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        com.google.android.gms.common.internal.c.a(callback, "callback == null");
        String queryText = query;
        // A null query is sent as an empty string and a null filter as a default filter, so the
        // service call gets neither as null.
        if (queryText == null) {
            queryText = "";
        }
        if (filter == null) {
            filter = new AutocompleteFilter.a().a();
        }
        ((l) u()).a(queryText, bounds, filter, this.e, callback);
    }

    public void a(com.google.android.gms.location.places.w callback, List<String> list) {
        ((l) u()).b(list, this.e, callback);
    }

    protected l b(IBinder binder) {
        return l.a.a(binder);
    }

    @Override
    protected String i() {
        return "com.google.android.gms.location.places.GeoDataApi";
    }

    @Override
    protected String j() {
        return "com.google.android.gms.location.places.internal.IGooglePlacesService";
    }
}
