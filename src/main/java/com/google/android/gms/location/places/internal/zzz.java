/*
 * Carries a client description: package name, locale string, account name, a second client name, a
 * gms version, flags and a version code. Both short constructors fix version 3 and the gms version
 * from com.google.android.gms.common.b.a_5. They also store the Locale in its toString form. a_4
 * is a shared default for package "com.google.android.gms" with no account.
 */
package com.google.android.gms.location.places.internal;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.b;
import com.google.android.gms.common.internal.safeparcel.zza;

import java.util.Locale;

public class zzz extends zza {
    public static final Creator<zzz> CREATOR = new a();
    /**
     * Locale.getDefault() is read once, when the class loads, so later changes to the default
     * locale never reach this shared instance.
     */
    public static final zzz a_4 = new zzz("com.google.android.gms", Locale.getDefault(), null);
    public final int b_3;
    public final int g;
    public final int h;
    public final String c;
    public final String d;
    public final String e;
    public final String f;

    public zzz(int version, String clientPackageName, String localeString, String accountName, String gCoreClientName, int gmsVersion, int flags) {
        this.b_3 = version;
        this.c = clientPackageName;
        this.d = localeString;
        this.e = accountName;
        this.f = gCoreClientName;
        this.g = gmsVersion;
        this.h = flags;
    }

    public zzz(String clientPackageName, Locale locale, String accountName) {
        this(3, clientPackageName, locale.toString(), accountName, null, com.google.android.gms.common.b.a_5, 0);
    }

    public zzz(String clientPackageName, Locale locale, String accountName, String gCoreClientName, int flags) {
        this(3, clientPackageName, locale.toString(), accountName, gCoreClientName, com.google.android.gms.common.b.a_5, flags);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Equality ignores the version code b_3. c and d are dereferenced directly, so both must
        // be non-null, while the nullable e and f are compared through b.a.
        if ((o == null) || (!(o instanceof zzz)))
            return false;

        final zzz that = (zzz) o;
        return (g == that.g) &&
                (h == that.h) &&
                (d.equals(that.d)) &&
                (c.equals(that.c)) &&
                (b.a(e, that.e)) &&
                (b.a(f, that.f));
    }

    public int hashCode() {
        return b.a(c, d, e, f, Integer.valueOf(g), Integer.valueOf(h));
    }

    @SuppressLint({"DefaultLocale"})
    public String toString() {
        // The gms version and the flags are left out of this text even though equality uses them.
        return b.a(this).a("clientPackageName", c).a("locale", d).a("accountName", e).a("gCoreClientName", f).toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        a.a(this, out, flags);
    }
}
