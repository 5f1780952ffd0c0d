/*
 * Carries a PatternItem through a Parcel as an int under number 2 and a Float under number 3.
 * a(Parcel) collects them until the end value and calls the constructor, and the Creator methods
 * forward to the two a overloads.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class n implements Parcelable.Creator<PatternItem> {
    static void a(PatternItem patternItem, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.a(parcel, 2, patternItem.a());
        b.a(parcel, 3, patternItem.b(), false);
        b.a(parcel, start);
    }

    public PatternItem a(Parcel parcel) {
        // The boxed Float lets an absent entry 3 stay null, while the int from entry 2 defaults to
        // 0.
        Float f = null;
        int end = a.b(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    i = a.f(parcel, header);
                    break;
                case 3:
                    f = a.j(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Reading past the object's end means the parcel is malformed.
        if (parcel.dataPosition() == end) {
            // With only entry 2 present, for example holding 1, the result is new PatternItem(1,
            // null).
            return new PatternItem(i, f);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public PatternItem[] a(int size) {
        return new PatternItem[size];
    }

    @Override
    public PatternItem createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public PatternItem[] newArray(int size) {
        return a(size);
    }
}
