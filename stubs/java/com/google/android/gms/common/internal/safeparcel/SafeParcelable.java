// Stand-in for the Play services SafeParcelable interface: a Parcelable written as id-tagged fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
