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
    private int channel;
    private SparseArray<RecordEntry> entries;
    private Date startTime;

    public static class RecordEntry {
        public int entryId;
        public short size;
        public short length;
        public Encodable data;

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
        entry.entryId = PtpUtils.readInt(buffer, offset);
        offset += 4;
        entry.size = PtpUtils.readShort(buffer, offset);
        offset += 2;
        entry.length = PtpUtils.readShort(buffer, offset);
        offset += 2;
        entry.data = ValueFactory.createValue(buffer, offset, entry.length & 0xffff);
        return entry;
    }

    public RecordingIndex(int channel) {
        this.channel = channel;
        entries = new SparseArray<>();
    }

    public int getChannel() {
        return channel;
    }

    public RecordEntry getEntry(int entryId) {
        return entries.get(entryId);
    }

    public void addEntry(RecordEntry entry) {
        entries.append(entry.size & 0xffff, entry);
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
                startTime = new Date(0);
            }
        }
        return startTime;
    }

    public String getUrl() {
        return String.format("rtsp://%s/VIDEO/%s", "172.10.0.1", getTitle());
    }

}
