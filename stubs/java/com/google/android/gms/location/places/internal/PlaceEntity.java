// Stand-in for the Play services PlaceEntity: an id, a name, an address and a position.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.maps.model.LatLng;

/**
 * Holds only an id, a name, an address and a position, in parcel fields 1 to 4, whereas Play
 * services' PlaceEntity also carries place types, rating, phone number, website and more.
 */
public final class PlaceEntity extends com.google.android.gms.common.internal.safeparcel.zza implements com.google.android.gms.location.places.d {
    public static final Parcelable.Creator<PlaceEntity> CREATOR = new Parcelable.Creator<PlaceEntity>() {
        @Override
        public PlaceEntity createFromParcel(Parcel parcel) {
            int end = a.b(parcel);
            String id = null;
            String name = null;
            String address = null;
            LatLng latLng = null;
            while (parcel.dataPosition() < end) {
                int header = a.a(parcel);
                switch (a.a(header)) {
                    case 1:
                        id = a.l(parcel, header);
                        break;
                    case 2:
                        name = a.l(parcel, header);
                        break;
                    case 3:
                        address = a.l(parcel, header);
                        break;
                    case 4:
                        latLng = a.a(parcel, header, LatLng.CREATOR);
                        break;
                    default:
                        a.b(parcel, header);
                }
            }
            return new PlaceEntity(id, name, address, latLng);
        }

        @Override
        public PlaceEntity[] newArray(int size) {
            return new PlaceEntity[size];
        }
    };
    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public PlaceEntity(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public LatLng b() {
        return latLng;
    }

    @Override
    public CharSequence c() {
        return name;
    }

    @Override
    public CharSequence d() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaceEntity && id.equals(((PlaceEntity) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return name + ", " + address + " " + latLng;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = b.a(out);
        b.a(out, 1, id, false);
        b.a(out, 2, name, false);
        b.a(out, 3, address, false);
        b.a(out, 4, latLng, flags, false);
        b.a(out, start);
    }
}
