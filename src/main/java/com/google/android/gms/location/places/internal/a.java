/*
 * Converts zzz objects to and from a Parcel as numbered fields. The static writer emits seven
 * values under the numbers 1 to 4, 6, 7 and 1000. The reader walks the fields present until the
 * end position it fetches at the start, sends each known number to a local, and passes any other
 * number to the default branch. The writer's numbers and the reader's switch cases must match,
 * because each number is the only link between a written value and the constructor argument it
 * fills.
 */
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b;

public class a implements Parcelable.Creator<zzz> {
    static void a(zzz placeEntity,Parcel dest,int flags){
        // The value from this opening call is passed to the closing call at the end, so any new
        // field must be written between the two.
        int cursorPos = b.a(dest);
        b.a(dest,1,placeEntity.c,false);
        b.a(dest,2,placeEntity.d,false);
        b.a(dest,3,placeEntity.e,false);
        b.a(dest,4,placeEntity.f,false);
        b.a(dest,6,placeEntity.g);
        b.a(dest,7,placeEntity.h);
        b.a(dest,1000,placeEntity.b_3);
        b.a(dest,cursorPos);
    }
    @Override
    public zzz createFromParcel(Parcel source){
        return this.a(source);
    }

    @Override
    public zzz[] newArray(int size){
        return this.a(size);
    }
    public zzz a(Parcel parcel){
        int cursorPos = com.google.android.gms.common.internal.safeparcel.a.b(parcel);
        // Locals start at null or 0, so a field absent from the parcel reaches the constructor
        // with that value, and a number seen twice keeps the last value read.
        String gCoreClientName = null;
        String accountName = null;
        String locale = null;
        int flags = 0;
        int gmsVersion = 0;
        String clientPackageName = null;
        int versionCode = 0;
        while(parcel.dataPosition() < cursorPos){
            int tag = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
            switch(com.google.android.gms.common.internal.safeparcel.a.a(tag)){
                case 1:
                    clientPackageName = com.google.android.gms.common.internal.safeparcel.a.l(parcel,tag);
                    break;
                case 2:
                    locale = com.google.android.gms.common.internal.safeparcel.a.l(parcel,tag);
                    break;
                case 3:
                    accountName = com.google.android.gms.common.internal.safeparcel.a.l(parcel,tag);
                    break;
                case 4:
                    gCoreClientName = com.google.android.gms.common.internal.safeparcel.a.l(parcel,tag);
                    break;
                case 6:
                    gmsVersion = com.google.android.gms.common.internal.safeparcel.a.f(parcel,tag);
                    break;
                case 7:
                    flags = com.google.android.gms.common.internal.safeparcel.a.f(parcel,tag);
                    break;
                case 1000:
                    versionCode = com.google.android.gms.common.internal.safeparcel.a.f(parcel,tag);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel,tag);
            }
        }
        // The loop exits once the position reaches cursorPos, so inequality here means a read went
        // past it, and the method throws instead of returning.
        if(parcel.dataPosition() != cursorPos){
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2("Overread allowed size end=" + cursorPos, parcel);
        }
        // Arguments follow constructor order, not field order: versionCode, read from number 1000,
        // comes first.
        return new zzz(versionCode,clientPackageName,locale,accountName,gCoreClientName,gmsVersion,flags);
    }
    public zzz[] a(int size){
        return new zzz[size];
    }
}
