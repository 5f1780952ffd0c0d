/*
 * Parses a device property description from a buffer at a given offset: property code, data type,
 * an access flag, default and current values, then an optional form. The type code is handed to
 * the value factory before any value is read, so every later read decodes that type.
 */
package com.symelin.vievusolution.recording;

import com.symelin.vievusolution.ptp.PtpUtils;
import com.symelin.vievusolution.value.CompositeValue;
import com.symelin.vievusolution.value.Encodable;
import com.symelin.vievusolution.value.PairValue;
import com.symelin.vievusolution.value.ValueBase;
import com.symelin.vievusolution.value.ValueFactory;

public class PropertyDescriptor {
    private short propertyCode;
    private short typeCode;
    private boolean readOnly;
    private Encodable defaultValue, currentValue;
    private ValueBase form;

    public PropertyDescriptor(byte[] buffer, int offset, ValueFactory valueFactory) {
        propertyCode = PtpUtils.readShort(buffer, offset);
        offset += 2;
        typeCode = PtpUtils.readShort(buffer, offset);
        offset += 2;
        // A zero flag byte marks the property read-only; any other value counts as writable.
        readOnly = buffer[offset] == 0;
        offset++;
        valueFactory.setTypeCode(typeCode & 0xffff);
        defaultValue = valueFactory.readValue(buffer, offset);
        // Each value reports its own size, so every following offset depends on the previous read.
        offset += defaultValue.size();
        currentValue = valueFactory.readValue(buffer, offset);
        offset += currentValue.size();
        // Flag 1 builds a PairValue and 2 a CompositeValue; any other byte leaves form null.
        switch (buffer[offset++]) {
            case 1:
                form = new PairValue(buffer, offset, valueFactory);
                break;
            case 2:
                form = new CompositeValue(buffer, offset, valueFactory);
                break;
        }
    }
}
