// Stand-in for the Play services ClientSettings: the stand-in clients run without an account.
package com.google.android.gms.common.internal;

import android.accounts.Account;

public class j {
    public Account a() {
        return null;
    }
}
