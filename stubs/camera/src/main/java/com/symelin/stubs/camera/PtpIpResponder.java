// Stand-in for the camera: its PTP/IP responder on TCP 15740. Answers the command and event channel set-up and the
// operations the app sends (model name, mode, battery, storage, the object property list of the card, thumbnails).
package com.symelin.stubs.camera;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

class PtpIpResponder {

    // Packet types
    private static final int INIT_COMMAND_REQUEST = 1, INIT_COMMAND_ACK = 2, INIT_EVENT_REQUEST = 3,
            INIT_EVENT_ACK = 4, OPERATION_REQUEST = 6, OPERATION_RESPONSE = 7, START_DATA = 9, DATA = 10,
            END_DATA = 12;
    // Response codes
    private static final int OK = 0x2001, GENERAL_ERROR = 0x2002, OPERATION_NOT_SUPPORTED = 0x2005,
            INVALID_STORAGE_ID = 0x2008, INVALID_OBJECT_HANDLE = 0x2009, DEVICE_PROP_NOT_SUPPORTED = 0x200A,
            NO_THUMBNAIL = 0x2010;
    // Properties
    private static final int PROP_BATTERY = 0x5001, PROP_MODEL = 0x501E, PROP_MODE = 0xD604;
    // Object properties
    private static final int OBJECT_FORMAT = 0xDC02, OBJECT_FILE_NAME = 0xDC07, DATE_CREATED = 0xDC08;
    private static final int STORAGE_ID = 0x00010001;

    private final Card card;
    private final String model;
    private final int battery;
    private final AtomicInteger connections = new AtomicInteger(0);
    /** The camera's mode (1 pre-record, 2 file access, 4 pairing off, 17 recording); kept across connections. */
    private volatile int mode;

    PtpIpResponder(Card card, String model, int battery, int mode) {
        this.card = card;
        this.model = model;
        this.battery = battery;
        this.mode = mode;
    }

    int mode() {
        return mode;
    }

    void start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port);
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve(s), "ptpip-" + s.getPort());
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "ptpip-accept");
        t.start();
    }

    private static final class Packet {
        int type;
        byte[] payload;
    }

    private static Packet read(DataInputStream in) throws IOException {
        byte[] header = new byte[8];
        in.readFully(header);
        Packet p = new Packet();
        int length = le32(header, 0);
        p.type = le32(header, 4);
        p.payload = new byte[Math.max(0, length - 8)];
        in.readFully(p.payload);
        return p;
    }

    private void serve(Socket s) {
        try (s) {
            s.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Packet first = read(in);
            if (first.type == INIT_COMMAND_REQUEST) {
                int conn = connections.incrementAndGet();
                log("command channel %d from %s (initiator %s)", conn, s.getRemoteSocketAddress(), initiatorName(first.payload));
                ByteArrayOutputStream ack = new ByteArrayOutputStream();
                writeLe32(ack, conn);
                ack.write(new byte[16]);  // responder GUID
                ack.write(ptpStringChars("Camera stand-in"));
                writeLe32(ack, 0x00010000);
                send(out, INIT_COMMAND_ACK, ack.toByteArray());
                commands(in, out);
            } else if (first.type == INIT_EVENT_REQUEST) {
                log("event channel for connection %d", le32(first.payload, 0));
                send(out, INIT_EVENT_ACK, new byte[0]);
                // No events are sent; the channel stays open until the app closes it.
                while (in.read() >= 0) {
                    // discard
                }
            } else {
                log("unexpected first packet type %d", first.type);
            }
        } catch (EOFException e) {
            // the app closed the connection
        } catch (IOException e) {
            log("connection ended: %s", e);
        }
    }

    private void commands(DataInputStream in, OutputStream out) throws IOException {
        while (true) {
            Packet p = read(in);
            if (p.type != OPERATION_REQUEST) {
                log("ignored packet type %d on the command channel", p.type);
                continue;
            }
            int opcode = le16(p.payload, 4);
            int tid = le32(p.payload, 6);
            int[] params = new int[(p.payload.length - 10) / 4];
            for (int i = 0; i < params.length; i++) params[i] = le32(p.payload, 10 + 4 * i);
            StringBuilder line = new StringBuilder(String.format("0x%04X tid %d", opcode, tid));
            for (int param : params) line.append(String.format(" 0x%X", param));
            log("%s", line);
            operation(in, out, opcode, tid, params);
        }
    }

    private void operation(DataInputStream in, OutputStream out, int opcode, int tid, int[] params) throws IOException {
        int param = params.length > 0 ? params[0] : 0;
        switch (opcode) {
            // No session state is kept in this stub. OpenSession and CloseSession answer OK every
            // time, and other operations are served without an open session. PTP instead defines
            // SessionAlreadyOpen and SessionNotOpen responses for those cases.
            case 0x1002: // OpenSession
            case 0x1003: // CloseSession
                respond(out, OK, tid);
                return;
            case 0x9601: // vendor operation the app sends after each mode change (parameter 0xD001)
                respond(out, OK, tid);
                return;
            case 0x1015: // GetDevicePropValue
                switch (param) {
                    case PROP_MODEL:
                        dataIn(out, tid, ptpString(model));
                        return;
                    case PROP_MODE:
                        dataIn(out, tid, new byte[]{(byte) mode, (byte) (mode >> 8)});
                        return;
                    case PROP_BATTERY:
                        dataIn(out, tid, new byte[]{(byte) battery});
                        return;
                    default:
                        respond(out, DEVICE_PROP_NOT_SUPPORTED, tid);
                        return;
                }
            case 0x1016: { // SetDevicePropValue: the app sends the value in a data phase
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                Packet d;
                do {
                    d = read(in);
                    if (d.type == DATA || d.type == END_DATA) data.write(d.payload, 4, d.payload.length - 4);
                } while (d.type != END_DATA);
                byte[] value = data.toByteArray();
                if (param == PROP_MODE && value.length >= 2) {
                    mode = le16(value, 0);
                    log("mode set to %d", mode);
                    respond(out, OK, tid);
                } else {
                    respond(out, DEVICE_PROP_NOT_SUPPORTED, tid);
                }
                return;
            }
            case 0x1004: { // GetStorageIDs
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                writeLe32(b, 1);
                writeLe32(b, STORAGE_ID);
                dataIn(out, tid, b.toByteArray());
                return;
            }
            case 0x1005: { // GetStorageInfo
                if (param != STORAGE_ID) {
                    respond(out, INVALID_STORAGE_ID, tid);
                    return;
                }
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                writeLe16(b, 0x0004);  // removable RAM
                writeLe16(b, 0x0002);  // generic hierarchical
                writeLe16(b, 0x0000);  // read-write
                writeLe64(b, Card.CAPACITY);
                writeLe64(b, Card.CAPACITY - card.usedBytes());
                writeLe32(b, 0xFFFFFFFF);
                b.write(ptpString("SD card"));
                b.write(ptpString("CAMERA"));
                dataIn(out, tid, b.toByteArray());
                return;
            }
            // This stub ignores every operation parameter. Each request therefore returns the
            // format and name of every object on the card, plus the creation date for recordings.
            // Under MTP the parameters select the object handle, format, property code, group and
            // depth.
            case 0x9805: { // GetObjectPropList (all objects, all properties)
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                int count = 0;
                for (Card.Entry e : card.list()) {
                    writeLe32(b, e.handle);
                    writeLe16(b, OBJECT_FORMAT);
                    writeLe16(b, 4);   // UINT16
                    writeLe16(b, e.format);
                    writeLe32(b, e.handle);
                    writeLe16(b, OBJECT_FILE_NAME);
                    writeLe16(b, 0xFFFF);  // string
                    b.write(ptpString(e.format == Card.FORMAT_UNDEFINED ? e.fileName : e.title));
                    count += 2;
                    if (e.recorded != null) {
                        writeLe32(b, e.handle);
                        writeLe16(b, DATE_CREATED);
                        writeLe16(b, 0xFFFF);
                        b.write(ptpString(e.recorded));
                        count++;
                    }
                }
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                writeLe32(all, count);
                b.writeTo(all);
                dataIn(out, tid, all.toByteArray());
                return;
            }
            case 0x100A: { // GetThumb
                Card.Entry e = card.byHandle(param);
                if (e == null) {
                    respond(out, INVALID_OBJECT_HANDLE, tid);
                } else if (e.thumbnail == null) {
                    respond(out, NO_THUMBNAIL, tid);
                } else {
                    dataIn(out, tid, e.thumbnail);
                }
                return;
            }
            default:
                respond(out, OPERATION_NOT_SUPPORTED, tid);
        }
    }

    /** Data phase from the camera: Start_Data, End_Data with all of it, then the OK response. */
    private static void dataIn(OutputStream out, int tid, byte[] data) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        writeLe32(p, tid);
        writeLe64(p, data.length);
        packet(all, START_DATA, p.toByteArray());
        p.reset();
        writeLe32(p, tid);
        p.write(data);
        packet(all, END_DATA, p.toByteArray());
        p.reset();
        writeLe16(p, OK);
        writeLe32(p, tid);
        packet(all, OPERATION_RESPONSE, p.toByteArray());
        out.write(all.toByteArray());
        out.flush();
    }

    private static void respond(OutputStream out, int code, int tid) throws IOException {
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        writeLe16(p, code);
        writeLe32(p, tid);
        send(out, OPERATION_RESPONSE, p.toByteArray());
    }

    private static void send(OutputStream out, int type, byte[] payload) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        packet(b, type, payload);
        out.write(b.toByteArray());
        out.flush();
    }

    private static void packet(ByteArrayOutputStream b, int type, byte[] payload) {
        writeLe32(b, 8 + payload.length);
        writeLe32(b, type);
        b.write(payload, 0, payload.length);
    }

    /** PTP string: count of UTF-16 units including the terminating NUL, then the units. */
    private static byte[] ptpString(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(s.length() + 1);
        b.write(ptpStringChars(s), 0, s.length() * 2 + 2);
        return b.toByteArray();
    }

    private static byte[] ptpStringChars(String s) {
        byte[] chars = s.getBytes(StandardCharsets.UTF_16LE);
        byte[] withNul = new byte[chars.length + 2];
        System.arraycopy(chars, 0, withNul, 0, chars.length);
        return withNul;
    }

    private static String initiatorName(byte[] payload) {
        int end = 16;
        while (end + 1 < payload.length - 4 && (payload[end] != 0 || payload[end + 1] != 0)) end += 2;
        return new String(payload, 16, Math.max(0, end - 16), StandardCharsets.UTF_16LE);
    }

    static int le16(byte[] b, int o) {
        return (b[o] & 0xff) | (b[o + 1] & 0xff) << 8;
    }

    static int le32(byte[] b, int o) {
        return (b[o] & 0xff) | (b[o + 1] & 0xff) << 8 | (b[o + 2] & 0xff) << 16 | (b[o + 3] & 0xff) << 24;
    }

    private static void writeLe16(ByteArrayOutputStream b, int v) {
        b.write(v);
        b.write(v >> 8);
    }

    private static void writeLe32(ByteArrayOutputStream b, int v) {
        writeLe16(b, v);
        writeLe16(b, v >> 16);
    }

    private static void writeLe64(ByteArrayOutputStream b, long v) {
        writeLe32(b, (int) v);
        writeLe32(b, (int) (v >>> 32));
    }

    private static void log(String format, Object... args) {
        System.out.println("[ptpip] " + String.format(format, args));
    }
}
