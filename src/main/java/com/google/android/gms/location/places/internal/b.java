/*
 * Typed getters that each return the caller's default unless a(key) is true and g(key) is false
 * for that key. Scalar getters read through the inherited accessor that matches their type. The
 * parcelable and list getters first fetch bytes through the byte[] getter with a null default, so
 * a key that fails that test yields their default too. List getters pass the bytes to ch.a and use
 * one of its arrays: a for strings, b for integers and c for items built with the creator.
 */
package com.google.android.gms.location.places.internal;

import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.g;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.ch;
import com.google.android.gms.internal.cp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class b extends g {
    public b(DataHolder dataHolder,int pos){
        super(dataHolder,pos);
    }

    /**
     * For example, when the test fails, a(k, -1f) returns -1f and e is not called.
     */
    protected float a(String key,float defaultValue){
        float value = defaultValue;
        if(this.a(key) && !this.g(key)){
            value = this.e(key);
        }
        return value;
    }

    protected int a(String key,int defaultValue){
        int value = defaultValue;
        if(this.a(key) && !this.g(key)){
            value = this.b(key);
        }
        return value;
    }

    /**
     * Returns null when no bytes come back, because this getter has no default parameter;
     * otherwise the bytes and creator go to c.a.
     */
    protected <E extends SafeParcelable> E a(String key,Parcelable.Creator<E> creator){
        E result = null;
        byte[] arrayOfByte = this.a(key,(byte[]) null);
        if(arrayOfByte != null){
            result = com.google.android.gms.common.internal.safeparcel.c.a(arrayOfByte, creator);
        }
        return result;
    }

    protected String a(String key,String defaultValue){
        String result = defaultValue;
        if(this.a(key) && !this.g(key)){
            result = this.d(key);
        }
        return result;
    }

    /**
     * Builds a new ArrayList sized to the length of c, with one element per byte array; if c is
     * null, defaultList is returned.
     */
    protected <E extends SafeParcelable> List<E> a(String key,Parcelable.Creator<E> creator,List<E> defaultList){
        List<E> list = defaultList;
        byte[] data = this.a(key,(byte[]) null);
        if(data != null){
            try{
                ch proto = ch.a(data);
                if(proto.c == null){
                    list = defaultList;
                }else{
                    list = new ArrayList<E>(proto.c.length);
                    byte[][] stringsData = proto.c;
                    for(byte[] element : stringsData){
                        list.add(com.google.android.gms.common.internal.safeparcel.c.a(element,creator));
                    }
                }
            }catch(cp localcp){
                // Level 6 is Log.ERROR, so the error is logged only when that level is enabled for
                // the tag; a cp from ch.a leaves list at defaultList either way.
                if(Log.isLoggable("SafeDataBufferRef", 6)){
                    Log.e("SafeDataBufferRef", "Cannot parse byte[]",localcp);
                    list = defaultList;
                }
            }
        }
        return list;
    }

    protected List<Integer> a(String key,List<Integer> defaultList){
        List<Integer> list = defaultList;
        byte[] data = this.a(key,(byte[]) null);
        if(data != null){
            try{
                ch proto = ch.a(data);
                if(proto.b == null){
                    list = defaultList;
                }else{
                    // Values are copied into a new list one by one, so later changes to the list
                    // do not touch the parsed array.
                    list = new ArrayList<>(proto.b.length);
                    for(int index = 0;index < proto.b.length;index++){
                        list.add(proto.b[index]);
                    }
                }
            }catch(cp ex){
                if(Log.isLoggable("SafeDataBufferRef", 6)){
                    Log.e("SafeDataBufferRef", "Cannot parse byte[]",ex);
                    list = defaultList;
                }
            }
        }
        return list;
    }

    protected boolean a(String key,boolean defaultValue){
        boolean value = defaultValue;
        if(this.a(key) && !this.g(key)){
            value = this.c(key);
        }
        return value;
    }

    /**
     * Each bytes-based getter above and below goes through this one, so this test decides whether
     * they see any data.
     */
    protected byte[] a(String str,byte[] defaultValue){
        byte[] value = defaultValue;
        if(this.a(str) && !this.g(str)){
            value = this.f(str);
        }
        return value;
    }

    protected List<String> b(String key,List<String> defaultList){
        List<String> result = defaultList;
        byte[] data = this.a(key,(byte[]) null);
        if(data != null){
            try{
                ch proto = ch.a(data);
                if(proto.a == null){
                    result = defaultList;
                }else{
                    // Arrays.asList wraps proto.a without copying, so the list is fixed-size: add
                    // or remove throws UnsupportedOperationException, and set writes through to
                    // the array.
                    result = Arrays.asList(proto.a);
                }
            }catch(cp cp){
                if(Log.isLoggable("SafeDataBufferRef", 6)){
                    Log.e("SafeDataBufferRef", "Cannot parse byte[]", cp);
                    result = defaultList;
                }
            }
        }
        return result;
    }
}
