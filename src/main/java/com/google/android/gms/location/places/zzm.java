/*
 * Holds a PlaceFilter, an interval, a priority, an expiry time, two flags and a version code in
 * final fields, all set once by the constructor and read through getters. equals, hashCode and
 * toString cover five of these values: filter, interval, priority, expireAt and receiveFailures.
 * Parceling goes through v, which serves as CREATOR and also writes the object in writeToParcel.
 */
package com.google.android.gms.location.places;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.b;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class zzm extends zza {
    public static final Parcelable.Creator<zzm> CREATOR = new v();
    final int a;
    private final long c;
    private final int d;
    private final long e;
    private final boolean f;
    private final boolean g;
    private final PlaceFilter b_3;
    public zzm(int versionCode,PlaceFilter filter,long interval,int priority,long expireAt,boolean receiveFailures,boolean receiveSuccesses){
        this.a = versionCode;
        this.b_3 = filter;
        this.c = interval;
        this.d = priority;
        this.e = expireAt;
        this.f = receiveFailures;
        this.g = receiveSuccesses;
    }

    @Deprecated
    public PlaceFilter a(){
        return this.b_3;
    }

    public long b(){
        return this.c;
    }

    public int c(){
        return this.d;
    }

    public long d(){
        return this.e;
    }

    public boolean e(){
        return this.f;
    }


    public boolean f(){
        return this.g;
    }

    public boolean equals(Object obj){
        boolean result = true;
        // A null or non-zzm argument fails instanceof and gives false; the same reference gives
        // true without comparing any fields.
        if(this != obj && !(obj instanceof zzm)){
            result = false;
        }else if(this != obj){
            zzm anotherRequest = (zzm)obj;
            // The version code and receiveSuccesses are not compared, so two requests that differ
            // only in those two values are equal.
            if(!b.a(this.b_3,anotherRequest.b_3) || this.c != anotherRequest.c || this.d != anotherRequest.d || this.e != anotherRequest.e || this.f != anotherRequest.f){
                result = false;
            }
        }
        return result;
    }

    public int hashCode(){
        // Uses the same five values that equals compares; a field added to one must be added to
        // the other so that equal objects keep equal hashes.
        return b.a(this.b_3,Long.valueOf(this.c),Integer.valueOf(this.d),Long.valueOf(this.e),Boolean.valueOf(this.f));
    }

    @SuppressLint("DefaultLocale")
    public String toString(){
        return b.a(this).a("filter",this.b_3).a("interval",Long.valueOf(this.c)).a("priority",Integer.valueOf(this.d)).a("expireAt",Long.valueOf(this.e)).a("receiveFailures",Boolean.valueOf(this.f)).toString();
    }

    @Override
    public void writeToParcel(Parcel parcel,int flags){
        v.a(this,parcel,flags);
    }
}
