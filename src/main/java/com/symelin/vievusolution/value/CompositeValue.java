/*
 * Reads a 2-byte count, then that many values of the factory's type laid out back to back.
 */
package com.symelin.vievusolution.value;

import com.symelin.vievusolution.ptp.PtpUtils;

public class CompositeValue extends ValueBase {
    private Encodable[] items;

    public CompositeValue(byte[] buffer, int offset, ValueFactory valueFactory) {
        short count = PtpUtils.readShort(buffer, offset);
        items = new Encodable[count];
        offset += 2;
        for (int i = 0; i < count; ++i) {
            items[i] = valueFactory.readValue(buffer, offset);
            // The offset advances by each item's size; for example, two IntValues after the count
            // start at offset+2 and offset+6.
            offset += items[i].size();
        }
    }
}
