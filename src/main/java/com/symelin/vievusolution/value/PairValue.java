/*
 * Reads three consecutive values of the factory's type, moving the offset past the first and
 * second by their sizes.
 */
package com.symelin.vievusolution.value;

public class PairValue extends ValueBase {
    private Encodable first, second, third;

    public PairValue(byte[] buffer, int offset, ValueFactory valueFactory) {
        first = valueFactory.readValue(buffer, offset);
        offset += first.size();
        second = valueFactory.readValue(buffer, offset);
        offset += second.size();
        third = valueFactory.readValue(buffer, offset);
    }
}
