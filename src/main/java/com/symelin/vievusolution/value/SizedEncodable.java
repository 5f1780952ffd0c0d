/*
 * Marker subtype of Encodable, implemented here by the byte, short, int and long values.
 */
package com.symelin.vievusolution.value;

public interface SizedEncodable extends Encodable {
}
