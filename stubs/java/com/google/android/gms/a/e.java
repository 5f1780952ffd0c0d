// Stand-in for the Play services OnDelegateCreatedListener.
package com.google.android.gms.a;

public interface e<T> {
    void a(T delegate);
}
