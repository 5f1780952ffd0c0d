/*
 * Contract for values that report their encoded byte size and write themselves into a buffer at an
 * offset.
 */
package com.symelin.vievusolution.value;

public interface Encodable {

    int size();
    byte[] writeTo(byte[] buffer, int offset);

}
