// Stand-in for the Play services ReflectedParcelable marker interface.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public interface ReflectedParcelable extends Parcelable {
}
