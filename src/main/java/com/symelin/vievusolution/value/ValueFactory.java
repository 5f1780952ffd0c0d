/*
 * Maps a numeric type code to a decoder for the value at a buffer offset. The static createValue
 * does the work, while an instance fixes one code for readValue, which the composite readers call
 * for each item.
 */
package com.symelin.vievusolution.value;

import com.symelin.vievusolution.ptp.PtpUtils;

public class ValueFactory {
    /**
     * Stays -1 unless a code is set, and -1 matches no case, so readValue then returns null.
     */
    private int typeCode = -1;

    public ValueFactory(int typeCode) {
        this.typeCode = typeCode;
    }

    public ValueFactory() {
    }

    public Encodable readValue(byte[] buffer, int offset) {
        return createValue(buffer, offset, typeCode);
    }

    public static Encodable createValue(byte[] buffer, int offset, int typeCode) {
        switch (typeCode) {
            case 1:
            case 2:
                return new ByteValue(buffer[offset]);
            case 3:
            case 4:
                return new ShortValue(PtpUtils.readShort(buffer, offset));
            case 5:
            case 6:
                return new IntValue(PtpUtils.readInt(buffer, offset));
            case 7:
            case 8:
                return new LongValue(PtpUtils.readLong(buffer, offset));
            case 9:
            case 10:
                // Codes 9 and 10 read nothing from the buffer but return a 16-byte EmptyValue, so
                // callers still step past those bytes.
                return new EmptyValue(16);
            case 0xffff:
                return new StringValue(PtpUtils.readString(buffer, offset));
            case 0x4002:
                return new ByteArrayValue(buffer, offset);
        }
        // Any code not listed above yields null.
        return null;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }
}
