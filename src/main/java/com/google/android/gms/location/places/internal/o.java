/*
 * Declares a class that implements f without adding any members.
 */
package com.google.android.gms.location.places.internal;

public class o implements com.google.android.gms.location.places.f {
}
