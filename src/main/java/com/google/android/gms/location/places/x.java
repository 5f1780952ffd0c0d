/*
 * Converts zzp objects to and from a Parcel as three numbered fields: placeId as 1, type as 2 and
 * versionCode as 1000. The reader uses the writer's numbers and sends unknown numbers to the
 * default branch. createFromParcel and newArray delegate to the a overloads.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class x implements Parcelable.Creator<zzp> {
    static void a(zzp placeReport,Parcel dest,int flags){
        int cursorPosition = b.a(dest);
        b.a(dest,1,placeReport.f,false);
        b.a(dest,2,placeReport.g);
        b.a(dest, 1000, placeReport.e);
        b.a(dest,cursorPosition);
    }

    @Override
    public zzp createFromParcel(Parcel source){
        return this.a(source);
    }

    public zzp a(Parcel parcel){
        int cursorPosition, tag = 0;
        String placeId = null;
        // Fields absent from the parcel keep these defaults, null and 0, in the returned object.
        int type = 0;
        int versionCode = 0;
        cursorPosition = a.b(parcel);
        while(parcel.dataPosition() < cursorPosition){
            tag = a.a(parcel);
            switch (a.a(tag)) {
                case 1:
                    placeId = a.l(parcel,tag);
                    break;
                case 2:
                    type = a.f(parcel,tag);
                    break;
                case 1000:
                    versionCode = a.f(parcel,tag);
                    break;
                default:
                    a.b(parcel,tag);
            }
        }
        // The loop stops once the position reaches cursorPos, so a mismatch here means the last
        // read went past it.
        if(parcel.dataPosition() != cursorPosition){
            throw new a.a_2("Overread allowed size end=" + cursorPosition, parcel);
        }
        return new zzp(versionCode,placeId,type);
    }


    @Override
    public zzp[] newArray(int size){
        return this.a(size);
    }

    public zzp[] a(int size){
        return new zzp[size];
    }

}
