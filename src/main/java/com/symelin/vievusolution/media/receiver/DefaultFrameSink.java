package com.symelin.vievusolution.media.receiver;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.symelin.vievusolution.util.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 * Rebuilds JPEG frames carried in RTP packets (RFC 2435): each frame's scan data is collected from
 * its fragments, completed with the JPEG headers the packets leave out, decoded to a Bitmap and
 * queued for the screen. A frame with a missing fragment is dropped.
 */
public class DefaultFrameSink implements PacketSink {

    /**
     * Table K.1 and K.2 of the JPEG standard, in natural order.
     */
    private static final int[] LUMA_QUANTIZER = {
            16, 11, 10, 16, 24, 40, 51, 61,
            12, 12, 14, 19, 26, 58, 60, 55,
            14, 13, 16, 24, 40, 57, 69, 56,
            14, 17, 22, 29, 51, 87, 80, 62,
            18, 22, 37, 56, 68, 109, 103, 77,
            24, 35, 55, 64, 81, 104, 113, 92,
            49, 64, 78, 87, 103, 121, 120, 101,
            72, 92, 95, 98, 112, 100, 103, 99};

    private static final int[] CHROMA_QUANTIZER = {
            17, 18, 24, 47, 99, 99, 99, 99,
            18, 21, 26, 66, 99, 99, 99, 99,
            24, 26, 56, 99, 99, 99, 99, 99,
            47, 66, 99, 99, 99, 99, 99, 99,
            99, 99, 99, 99, 99, 99, 99, 99,
            99, 99, 99, 99, 99, 99, 99, 99,
            99, 99, 99, 99, 99, 99, 99, 99,
            99, 99, 99, 99, 99, 99, 99, 99};

    /**
     * Natural index of each coefficient in zig-zag order.
     */
    private static final int[] ZIGZAG = {
            0, 1, 8, 16, 9, 2, 3, 10,
            17, 24, 32, 25, 18, 11, 4, 5,
            12, 19, 26, 33, 40, 48, 41, 34,
            27, 20, 13, 6, 7, 14, 21, 28,
            35, 42, 49, 56, 57, 50, 43, 36,
            29, 22, 15, 23, 30, 37, 44, 51,
            58, 59, 52, 45, 38, 31, 39, 46,
            53, 60, 61, 54, 47, 55, 62, 63};

    // Standard Huffman tables (JPEG Annex K.3): code counts per length, then the symbols.
    private static final int[] LUM_DC_CODELENS = {0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0};

    private static final int[] LUM_DC_SYMBOLS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    private static final int[] LUM_AC_CODELENS = {0, 2, 1, 3, 3, 2, 4, 3, 5, 5, 4, 4, 0, 0, 1, 0x7d};

    private static final int[] LUM_AC_SYMBOLS = {
            0x01, 0x02, 0x03, 0x00, 0x04, 0x11, 0x05, 0x12,
            0x21, 0x31, 0x41, 0x06, 0x13, 0x51, 0x61, 0x07,
            0x22, 0x71, 0x14, 0x32, 0x81, 0x91, 0xa1, 0x08,
            0x23, 0x42, 0xb1, 0xc1, 0x15, 0x52, 0xd1, 0xf0,
            0x24, 0x33, 0x62, 0x72, 0x82, 0x09, 0x0a, 0x16,
            0x17, 0x18, 0x19, 0x1a, 0x25, 0x26, 0x27, 0x28,
            0x29, 0x2a, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39,
            0x3a, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49,
            0x4a, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59,
            0x5a, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68, 0x69,
            0x6a, 0x73, 0x74, 0x75, 0x76, 0x77, 0x78, 0x79,
            0x7a, 0x83, 0x84, 0x85, 0x86, 0x87, 0x88, 0x89,
            0x8a, 0x92, 0x93, 0x94, 0x95, 0x96, 0x97, 0x98,
            0x99, 0x9a, 0xa2, 0xa3, 0xa4, 0xa5, 0xa6, 0xa7,
            0xa8, 0xa9, 0xaa, 0xb2, 0xb3, 0xb4, 0xb5, 0xb6,
            0xb7, 0xb8, 0xb9, 0xba, 0xc2, 0xc3, 0xc4, 0xc5,
            0xc6, 0xc7, 0xc8, 0xc9, 0xca, 0xd2, 0xd3, 0xd4,
            0xd5, 0xd6, 0xd7, 0xd8, 0xd9, 0xda, 0xe1, 0xe2,
            0xe3, 0xe4, 0xe5, 0xe6, 0xe7, 0xe8, 0xe9, 0xea,
            0xf1, 0xf2, 0xf3, 0xf4, 0xf5, 0xf6, 0xf7, 0xf8,
            0xf9, 0xfa};

    private static final int[] CHM_DC_CODELENS = {0, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0};

    private static final int[] CHM_DC_SYMBOLS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    private static final int[] CHM_AC_CODELENS = {0, 2, 1, 2, 4, 4, 3, 4, 7, 5, 4, 4, 0, 1, 2, 0x77};

    private static final int[] CHM_AC_SYMBOLS = {
            0x00, 0x01, 0x02, 0x03, 0x11, 0x04, 0x05, 0x21,
            0x31, 0x06, 0x12, 0x41, 0x51, 0x07, 0x61, 0x71,
            0x13, 0x22, 0x32, 0x81, 0x08, 0x14, 0x42, 0x91,
            0xa1, 0xb1, 0xc1, 0x09, 0x23, 0x33, 0x52, 0xf0,
            0x15, 0x62, 0x72, 0xd1, 0x0a, 0x16, 0x24, 0x34,
            0xe1, 0x25, 0xf1, 0x17, 0x18, 0x19, 0x1a, 0x26,
            0x27, 0x28, 0x29, 0x2a, 0x35, 0x36, 0x37, 0x38,
            0x39, 0x3a, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48,
            0x49, 0x4a, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58,
            0x59, 0x5a, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68,
            0x69, 0x6a, 0x73, 0x74, 0x75, 0x76, 0x77, 0x78,
            0x79, 0x7a, 0x82, 0x83, 0x84, 0x85, 0x86, 0x87,
            0x88, 0x89, 0x8a, 0x92, 0x93, 0x94, 0x95, 0x96,
            0x97, 0x98, 0x99, 0x9a, 0xa2, 0xa3, 0xa4, 0xa5,
            0xa6, 0xa7, 0xa8, 0xa9, 0xaa, 0xb2, 0xb3, 0xb4,
            0xb5, 0xb6, 0xb7, 0xb8, 0xb9, 0xba, 0xc2, 0xc3,
            0xc4, 0xc5, 0xc6, 0xc7, 0xc8, 0xc9, 0xca, 0xd2,
            0xd3, 0xd4, 0xd5, 0xd6, 0xd7, 0xd8, 0xd9, 0xda,
            0xe2, 0xe3, 0xe4, 0xe5, 0xe6, 0xe7, 0xe8, 0xe9,
            0xea, 0xf2, 0xf3, 0xf4, 0xf5, 0xf6, 0xf7, 0xf8,
            0xf9, 0xfa};

    /**
     * One decoded frame. timestamp is in milliseconds since the base time; consumed is set once
     * the reader has moved past it.
     */
    public static class PlaybackProgressEvent {
        public Bitmap bitmap;

        public boolean consumed = true;

        public long timestamp;
    }

    /**
     * A ring of preallocated entries between the receiver thread and one reader. When the ring is
     * full, the newest entry is replaced, so the reader always gets the latest frame and the entry
     * it holds is never touched.
     */
    public static class FrameQueue {

        private final PlaybackProgressEvent[] entries = new PlaybackProgressEvent[3];

        private int head = 0;

        private int size = 0;

        FrameQueue() {
            for (int i = 0; i < entries.length; i++) {
                entries[i] = new PlaybackProgressEvent();
            }
        }

        synchronized void put(Bitmap bitmap, long timestamp) {
            int index = (head + (size == entries.length ? size - 1 : size)) % entries.length;
            if (size < entries.length) {
                size++;
            }
            PlaybackProgressEvent entry = entries[index];
            entry.bitmap = bitmap;
            entry.timestamp = timestamp;
            entry.consumed = false;
            notifyAll();
        }

        /**
         * Waits for a frame and returns the oldest one not yet consumed. Never returns null: when
         * interrupted, it returns the head entry as it is (possibly consumed) and keeps the
         * interrupt flag set.
         */
        public synchronized PlaybackProgressEvent peek() {
            while (size == 0) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return entries[head];
        }

        /**
         * Marks the head entry consumed and moves on to the next one.
         */
        public synchronized void advance() {
            if (size > 0) {
                entries[head].consumed = true;
                head = (head + 1) % entries.length;
                size--;
            }
        }

        synchronized void clear() {
            for (PlaybackProgressEvent entry : entries) {
                entry.consumed = true;
            }
            head = 0;
            size = 0;
        }
    }

    private final FrameQueue frameQueue = new FrameQueue();

    private final ByteArrayOutputStream scanData = new ByteArrayOutputStream();

    /**
     * Set by a fragment at offset 0 and cleared by a lost fragment, until the next offset 0.
     */
    private boolean frameValid = false;

    private int frameTimestamp;

    private int type;

    private int q;

    private int width;

    private int height;

    private int restartInterval;

    /**
     * Tables sent in-band for Q values from 128 on; a zero length reuses the previous ones.
     */
    private byte[] qTables;

    private int qPrecision;

    private boolean hasBaseTime = false;

    private int baseTime;

    public FrameQueue getFrameQueue() {
        return frameQueue;
    }

    /**
     * Drops the queued frames.
     */
    public void clear() {
        frameQueue.clear();
    }

    @Override
    public void reset() {
        frameValid = false;
        scanData.reset();
    }

    /**
     * rtptime from RTP-Info. Until it is set, the first packet's timestamp is the base.
     */
    @Override
    public void setBaseTime(int baseTime) {
        this.baseTime = baseTime;
        hasBaseTime = true;
    }

    @Override
    public void depacketize(byte[] packet, int length) {
        if (length < 12 || length > packet.length) {
            return;
        }
        boolean hasPadding = (packet[0] & 0x20) == 0x20;
        boolean hasExtension = (packet[0] & 0x10) == 0x10;
        boolean marker = (packet[1] & 0x80) == 0x80;
        int timestamp = ByteUtils.readInt(packet, 4);

        // fixed header, CSRC list, then the header extension if present
        int pos = 12 + 4 * (packet[0] & 0x0f);
        if (hasExtension) {
            if (pos + 4 > length) {
                return;
            }
            pos += 4 + 4 * ByteUtils.readShort(packet, pos + 2);
        }
        int end = length - (hasPadding ? (packet[length - 1] & 0xff) : 0);

        // main JPEG header: type-specific, fragment offset (24 bit), type, Q, width/8, height/8
        if (pos + 8 > end) {
            return;
        }
        int offset = ByteUtils.readInt(packet, pos) & 0xffffff;
        int packetType = packet[pos + 4] & 0xff;
        int packetQ = packet[pos + 5] & 0xff;
        int packetWidth = (packet[pos + 6] & 0xff) * 8;
        int packetHeight = (packet[pos + 7] & 0xff) * 8;
        pos += 8;

        // types 64-127 carry a restart marker header
        int packetRestartInterval = 0;
        if (packetType >= 64 && packetType < 128) {
            if (pos + 4 > end) {
                return;
            }
            packetRestartInterval = ByteUtils.readShort(packet, pos);
            pos += 4;
        }

        if (offset == 0) {
            if (packetQ >= 128) {
                // quantization table header: MBZ, precision, length, tables
                if (pos + 4 > end) {
                    return;
                }
                int precision = packet[pos + 1] & 0xff;
                int tablesLength = ByteUtils.readShort(packet, pos + 2);
                pos += 4;
                if (pos + tablesLength > end) {
                    return;
                }
                if (tablesLength > 0) {
                    qTables = new byte[tablesLength];
                    System.arraycopy(packet, pos, qTables, 0, tablesLength);
                    qPrecision = precision;
                    pos += tablesLength;
                } else if (qTables == null) {
                    return;
                }
            }
            scanData.reset();
            frameValid = true;
            frameTimestamp = timestamp;
            type = packetType;
            q = packetQ;
            width = packetWidth;
            height = packetHeight;
            restartInterval = packetRestartInterval;
        } else if (!frameValid || timestamp != frameTimestamp || offset != scanData.size()) {
            // a fragment was lost: wait for the next frame
            frameValid = false;
            return;
        }

        if (pos > end) {
            return;
        }
        scanData.write(packet, pos, end - pos);

        if (marker) {
            frameValid = false;
            byte[] jpeg = buildJpeg();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (bitmap != null) {
                if (!hasBaseTime) {
                    setBaseTime(frameTimestamp);
                }
                // 90 kHz RTP clock to milliseconds
                frameQueue.put(bitmap, (frameTimestamp - baseTime) / 90L);
            }
        }
    }

    /**
     * Writes SOI, DQT, DRI, SOF0, DHT and SOS for the current frame, then its scan data and EOI.
     */
    private byte[] buildJpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream(scanData.size() + 700);
        writeMarker(out, 0xd8);

        // quantization tables in zig-zag order
        if (q < 128) {
            byte[] luma = new byte[64];
            byte[] chroma = new byte[64];
            makeTables(q, luma, chroma);
            writeQuantTable(out, 0, luma, 0, 64, false);
            writeQuantTable(out, 1, chroma, 0, 64, false);
        } else {
            int pos = 0;
            for (int id = 0; pos < qTables.length; id++) {
                boolean wide = (qPrecision & (1 << id)) != 0;
                int size = wide ? 128 : 64;
                if (pos + size > qTables.length) {
                    break;
                }
                writeQuantTable(out, id, qTables, pos, size, wide);
                pos += size;
            }
        }

        if (restartInterval != 0) {
            writeMarker(out, 0xdd);
            writeShort(out, 4);
            writeShort(out, restartInterval);
        }

        // baseline frame with three components; type 0 is 4:2:2, type 1 is 4:2:0
        writeMarker(out, 0xc0);
        writeShort(out, 17);
        out.write(8);
        writeShort(out, height);
        writeShort(out, width);
        out.write(3);
        out.write(0);
        out.write((type & 0x3f) == 0 ? 0x21 : 0x22);
        out.write(0);
        out.write(1);
        out.write(0x11);
        out.write(1);
        out.write(2);
        out.write(0x11);
        out.write(1);

        writeHuffmanTable(out, 0x00, LUM_DC_CODELENS, LUM_DC_SYMBOLS);
        writeHuffmanTable(out, 0x10, LUM_AC_CODELENS, LUM_AC_SYMBOLS);
        writeHuffmanTable(out, 0x01, CHM_DC_CODELENS, CHM_DC_SYMBOLS);
        writeHuffmanTable(out, 0x11, CHM_AC_CODELENS, CHM_AC_SYMBOLS);

        writeMarker(out, 0xda);
        writeShort(out, 12);
        out.write(3);
        out.write(0);
        out.write(0x00);
        out.write(1);
        out.write(0x11);
        out.write(2);
        out.write(0x11);
        out.write(0);
        out.write(63);
        out.write(0);

        byte[] scan = scanData.toByteArray();
        out.write(scan, 0, scan.length);
        if (scan.length < 2 || (scan[scan.length - 2] & 0xff) != 0xff || (scan[scan.length - 1] & 0xff) != 0xd9) {
            writeMarker(out, 0xd9);
        }
        return out.toByteArray();
    }

    /**
     * Scales the standard tables by the Q factor (1-99) as the IJG library does.
     */
    private static void makeTables(int q, byte[] luma, byte[] chroma) {
        int factor = Math.max(1, Math.min(99, q));
        int scale = factor < 50 ? 5000 / factor : 200 - factor * 2;
        for (int i = 0; i < 64; i++) {
            int lq = (LUMA_QUANTIZER[ZIGZAG[i]] * scale + 50) / 100;
            int cq = (CHROMA_QUANTIZER[ZIGZAG[i]] * scale + 50) / 100;
            luma[i] = (byte) Math.max(1, Math.min(255, lq));
            chroma[i] = (byte) Math.max(1, Math.min(255, cq));
        }
    }

    private static void writeMarker(ByteArrayOutputStream out, int marker) {
        out.write(0xff);
        out.write(marker);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write((value >> 8) & 0xff);
        out.write(value & 0xff);
    }

    private static void writeQuantTable(ByteArrayOutputStream out, int id, byte[] table, int offset, int size, boolean wide) {
        writeMarker(out, 0xdb);
        writeShort(out, 3 + size);
        out.write((wide ? 0x10 : 0) | id);
        out.write(table, offset, size);
    }

    private static void writeHuffmanTable(ByteArrayOutputStream out, int tableClassAndId, int[] codeLengths, int[] symbols) {
        writeMarker(out, 0xc4);
        writeShort(out, 3 + codeLengths.length + symbols.length);
        out.write(tableClassAndId);
        for (int count : codeLengths) {
            out.write(count);
        }
        for (int symbol : symbols) {
            out.write(symbol);
        }
    }
}
