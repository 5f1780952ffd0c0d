// Stand-in for the Play services PlacesOptions.
package com.google.android.gms.location.places;

import java.util.Locale;

public final class l {
    /** Package name the calls are made for; null means the app's own. */
    public final String a;
    /** gCore client name */
    public final String b_3;
    /** flags */
    public final int c;
    private final String accountName;
    private final Locale locale;

    l(String packageName, String gCoreClientName, int flags, String accountName, Locale locale) {
        this.a = packageName;
        this.b_3 = gCoreClientName;
        this.c = flags;
        this.accountName = accountName;
        this.locale = locale;
    }

    /** account name */
    public String a() {
        return accountName;
    }

    public Locale b() {
        return locale;
    }

    /** Builder */
    public static final class a {
        public l a() {
            return new l(null, null, 0, null, null);
        }
    }
}
