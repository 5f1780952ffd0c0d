package com.symelin.vievusolution.recording;

import com.symelin.vievusolution.ptp.PtpUtils;
import com.symelin.vievusolution.value.CompositeValue;
import com.symelin.vievusolution.value.Encodable;
import com.symelin.vievusolution.value.PairValue;
import com.symelin.vievusolution.value.ValueBase;
import com.symelin.vievusolution.value.ValueFactory;

public class TrackEntry {
    private short trackId;
    private short entryCount;
    private boolean hidden;
    private Encodable firstValue, secondValue;
    private ValueBase payload;

    public TrackEntry(byte[] buffer, int offset, ValueFactory valueFactory) {
        trackId = PtpUtils.readShort(buffer, offset);
        offset += 2;
        entryCount = PtpUtils.readShort(buffer, offset);
        offset += 2;
        hidden = buffer[offset] == 0;
        offset++;
        valueFactory.setTypeCode(entryCount & 0xffff);
        firstValue = valueFactory.readValue(buffer, offset);
        offset += firstValue.size();
        secondValue = valueFactory.readValue(buffer, offset);
        offset += secondValue.size();
        switch (buffer[offset++]) {
            case 1:
                payload = new PairValue(buffer, offset, valueFactory);
                break;
            case 2:
                payload = new CompositeValue(buffer, offset, valueFactory);
                break;
        }
    }
}
