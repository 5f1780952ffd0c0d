/*
 * Groups records under one object handle and derives a title, start time and stream URL from them.
 * parseEntry decodes one record, addEntry files it by its unsigned property code, and the getters
 * look entries up by that code, so the needed entries must be added before the getters run.
 */
package com.symelin.vievusolution.recording;

import android.util.SparseArray;

import com.symelin.vievusolution.ptp.PtpUtils;
import com.symelin.vievusolution.value.Encodable;
import com.symelin.vievusolution.value.StringValue;
import com.symelin.vievusolution.value.ValueFactory;
import com.symelin.vievusolution.util.DateUtils;

import java.text.ParseException;
import java.util.Date;

public class RecordingIndex {
    private int objectHandle;
    private SparseArray<RecordEntry> entries;
    private Date startTime;

    public static class RecordEntry {
        public int objectHandle;
        public short propertyCode;
        public short dataType;
        public Encodable data;

        /**
         * The 8 covers the header that parseEntry reads (4 handle, 2 property code, 2 type), so an
         * entry holding an IntValue takes 12 bytes and one with no data takes 8.
         */
        public int getDataSize() {
            return (data == null ? 0 : data.size()) + 8;
        }

        @Override
        public String toString() {
            if (data instanceof StringValue)
                return ((StringValue) data).getText();
            return super.toString();
        }
    }

    public static RecordEntry parseEntry(byte[] buffer, int offset) {
        RecordEntry entry = new RecordEntry();
        entry.objectHandle = PtpUtils.readInt(buffer, offset);
        offset += 4;
        entry.propertyCode = PtpUtils.readShort(buffer, offset);
        offset += 2;
        entry.dataType = PtpUtils.readShort(buffer, offset);
        offset += 2;
        // Masking turns the signed short into 0 to 65535, so a stored type of -1 becomes 0xffff
        // and selects the string case in ValueFactory.
        entry.data = ValueFactory.createValue(buffer, offset, entry.dataType & 0xffff);
        return entry;
    }

    public RecordingIndex(int objectHandle) {
        this.objectHandle = objectHandle;
        entries = new SparseArray<>();
    }

    public int getObjectHandle() {
        return objectHandle;
    }

    public RecordEntry getEntry(int propertyCode) {
        return entries.get(propertyCode);
    }

    public void addEntry(RecordEntry entry) {
        // Keys are unsigned property codes, so lookups must pass the masked value;
        // SparseArray.append replaces any entry already stored under the same key.
        entries.append(entry.propertyCode & 0xffff, entry);
    }

    public String getTitle() {
        return getEntry(56327).toString();
    }

    public Date getStartTime() {
        if (startTime == null) {
            try {
                startTime = DateUtils.DateFormats.compactFormat.parse(getEntry(56328).toString());
            } catch (ParseException e) {
                e.printStackTrace();
                // A text that fails to parse falls back to the epoch, and that value is cached, so
                // parsing is not retried.
                startTime = new Date(0);
            }
        }
        return startTime;
    }

    public String getUrl() {
        return String.format("rtsp://%s/VIDEO/%s", "172.10.0.1", getTitle());
    }

}
