// Stand-in for the camera: its RTSP server on TCP 554 and the RTP/RTCP it sends over UDP from the address the app
// dialled. Live view: rtsp://<host>/MJPG?... (JPEG, RFC 2435) and rtsp://<host>/H264 (H.264, FU-A); recorded clips:
// rtsp://<any host>/VIDEO/<title> (JPEG video, L16 audio, an npt range, an RTCP BYE at the end).
package com.symelin.stubs.camera;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RtspResponder {

    static final int FPS = 5;
    static final int LIVE_WIDTH = 640, LIVE_HEIGHT = 360;
    private static final int AUDIO_RATE = 44100, AUDIO_SAMPLES = 441;   // 10 ms per packet, mono L16 (PT 11)
    private static final int PACKET_DATA = 1400;
    private static final int VIDEO_TS0 = 2000000000, AUDIO_TS0 = 1000000000;
    private static final String PUBLIC = "OPTIONS, DESCRIBE, SETUP, PLAY, PAUSE, GET_PARAMETER, TEARDOWN";

    private final Card card;
    private final Random random = new Random();
    private final List<Frames.Jpeg> liveJpeg = new ArrayList<>();
    private final List<byte[]> liveH264 = new ArrayList<>();
    private final Map<String, List<Frames.Jpeg>> clips = new ConcurrentHashMap<>();
    private final byte[] sps = Frames.sps(), pps = Frames.pps();
    private int nextPort = 6970;

    RtspResponder(Card card) throws IOException {
        this.card = card;
        for (int k = 0; k < 2 * FPS; k++) {
            double f = k / (2.0 * FPS);
            liveJpeg.add(Frames.jpegFrame(LIVE_WIDTH, LIVE_HEIGHT, "LIVE", "frame " + k, f));
            liveH264.add(Frames.idr(Frames.picture(Frames.H264_WIDTH, Frames.H264_HEIGHT, "LIVE", "" + k, f), k));
        }
        for (Card.Entry e : card.list()) {
            if (e.recorded != null) clipFrames(e);
        }
    }

    private List<Frames.Jpeg> clipFrames(Card.Entry e) {
        return clips.computeIfAbsent(e.title, t -> {
            List<Frames.Jpeg> frames = new ArrayList<>();
            int n = e.seconds * FPS;
            for (int k = 0; k < n; k++) {
                String time = String.format(Locale.US, "%02d:%04.1f / %02d:%02d", k / FPS / 60, (k / (double) FPS) % 60,
                        e.seconds / 60, e.seconds % 60);
                frames.add(Frames.jpegFrame(LIVE_WIDTH, LIVE_HEIGHT, t, time, k / (double) n));
            }
            return frames;
        });
    }

    void start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port);
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> new Connection(s).run(), "rtsp-" + s.getPort());
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "rtsp-accept");
        t.start();
    }

    private synchronized DatagramSocket[] portPair(InetAddress local) {
        while (true) {
            int port = nextPort;
            nextPort = nextPort >= 7900 ? 6970 : nextPort + 2;
            DatagramSocket rtp = null;
            try {
                rtp = new DatagramSocket(new InetSocketAddress(local, port));
                DatagramSocket rtcp = new DatagramSocket(new InetSocketAddress(local, port + 1));
                return new DatagramSocket[]{rtp, rtcp};
            } catch (SocketException e) {
                if (rtp != null) rtp.close();
            }
        }
    }

    /** One track of a session: the camera's RTP and RTCP sockets and where the app listens. */
    private static class Track {
        DatagramSocket rtp, rtcp;
        InetSocketAddress clientRtp, clientRtcp;
        int seq = new Random().nextInt(0x8000);
        int ssrc = new Random().nextInt();

        void close() {
            rtp.close();
            rtcp.close();
        }
    }

    private static final Pattern URL = Pattern.compile("rtsp://[^/]*(/[^?]*)(\\?.*)?");

    private class Connection {
        private final Socket socket;
        private OutputStream out;
        private String session;
        private Track video, audio;
        private String base;          // the stream's URL as the app sent it (without /trackN)
        private String path;          // its path: /MJPG, /H264 or /VIDEO/<title>
        private Card.Entry clip;
        private Streamer streamer;
        private double position;      // seconds of the clip reached (where a PLAY without Range resumes)

        Connection(Socket socket) {
            this.socket = socket;
        }

        void run() {
            log("connection from %s", socket.getRemoteSocketAddress());
            try (socket) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                out = socket.getOutputStream();
                String requestLine;
                while ((requestLine = in.readLine()) != null) {
                    if (requestLine.isEmpty()) continue;
                    Map<String, String> headers = new LinkedHashMap<>();
                    String line;
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        int colon = line.indexOf(':');
                        if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                    }
                    int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
                    for (int i = 0; i < length; i++) in.read();
                    String[] parts = requestLine.split(" ");
                    log("%s %s", parts[0], parts.length > 1 ? parts[1] : "");
                    handle(parts[0], parts.length > 1 ? parts[1] : "", headers);
                }
            } catch (IOException e) {
                log("connection ended: %s", e);
            } finally {
                stop();
                closeTracks();
            }
        }

        private void handle(String verb, String url, Map<String, String> h) throws IOException {
            String cseq = h.getOrDefault("cseq", "0");
            switch (verb) {
                case "OPTIONS":
                    reply(cseq, "Public: " + PUBLIC + "\r\n", null);
                    return;
                case "DESCRIBE": {
                    if (!resolve(url)) {
                        notFound(cseq);
                        return;
                    }
                    reply(cseq, "Content-Base: " + base + "/\r\nContent-Type: application/sdp\r\n", sdp());
                    return;
                }
                case "SETUP": {
                    int slash = url.lastIndexOf('/');
                    String trackName = url.substring(slash + 1);
                    if (!resolve(url.substring(0, slash)) || !(trackName.equals("track1") || trackName.equals("track2") && clip != null)) {
                        notFound(cseq);
                        return;
                    }
                    // This stub accepts only UDP unicast with client_port. RFC 2326 also defines
                    // RTP interleaved over the RTSP TCP connection; such a Transport has no
                    // client_port and gets 461.
                    Matcher m = Pattern.compile("client_port=(\\d+)(?:-(\\d+))?").matcher(h.getOrDefault("transport", ""));
                    if (!m.find()) {
                        reply(cseq, 461, "UnsupportedTransport", "");
                        return;
                    }
                    int clientPort = Integer.parseInt(m.group(1));
                    int clientRtcpPort = m.group(2) != null ? Integer.parseInt(m.group(2)) : clientPort + 1;
                    Track t = new Track();
                    DatagramSocket[] pair = portPair(socket.getLocalAddress());
                    t.rtp = pair[0];
                    t.rtcp = pair[1];
                    t.clientRtp = new InetSocketAddress(socket.getInetAddress(), clientPort);
                    t.clientRtcp = new InetSocketAddress(socket.getInetAddress(), clientRtcpPort);
                    if (trackName.equals("track1")) {
                        if (video != null) video.close();
                        video = t;
                    } else {
                        if (audio != null) audio.close();
                        audio = t;
                    }
                    if (session == null) session = String.format("%08X", random.nextInt());
                    int sp = t.rtp.getLocalPort();
                    reply(cseq, String.format("Transport: RTP/AVP;unicast;client_port=%d-%d;server_port=%d-%d\r\nSession: %s\r\n",
                            clientPort, clientRtcpPort, sp, sp + 1, session), null);
                    return;
                }
                case "PLAY": {
                    if (video == null) {
                        reply(cseq, 455, "MethodNotValidInThisState", "");
                        return;
                    }
                    stop();
                    // This stub reads only the start of an npt range, and any end time is ignored,
                    // so a clip always plays to its end. A range such as npt=now- does not match,
                    // so play resumes from the stored position.
                    Matcher m = Pattern.compile("npt=([\\d.]+)").matcher(h.getOrDefault("range", ""));
                    boolean ranged = m.find();
                    if (ranged) position = Double.parseDouble(m.group(1));
                    if (clip != null && position >= clip.seconds) position = 0;
                    String extra = "Session: " + session + "\r\n";
                    streamer = new Streamer(position);
                    if (clip != null) {
                        extra += String.format(Locale.US, "Range: npt=%.3f-%d.000\r\n", position, clip.seconds);
                        // Where the RTP clock stands at the new position (a seek or a resume): the app counts frame
                        // times from it.
                        extra += String.format("RTP-Info: url=%s/track1;seq=%d;rtptime=%d", base, video.seq & 0xffff, streamer.videoTs(streamer.firstFrame));
                        if (audio != null) {
                            extra += String.format(",url=%s/track2;seq=%d;rtptime=%d", base, audio.seq & 0xffff, streamer.audioTs(streamer.firstChunk));
                        }
                        extra += "\r\n";
                    }
                    reply(cseq, extra, null);
                    streamer.start();
                    return;
                }
                case "PAUSE":
                    stop();
                    reply(cseq, "Session: " + session + "\r\n", null);
                    return;
                // This stub never checks the Session header, and any request body has already been
                // discarded. GET_PARAMETER therefore returns no parameter values, and a wrong
                // session id gets 200 rather than the 454 Session Not Found of RFC 2326.
                case "GET_PARAMETER":
                    reply(cseq, "Session: " + session + "\r\n", null);
                    return;
                case "TEARDOWN":
                    stop();
                    closeTracks();
                    reply(cseq, "Session: " + session + "\r\n", null);
                    session = null;
                    position = 0;
                    return;
                default:
                    reply(cseq, 501, "NotImplemented", "");
            }
        }

        /** Finds the stream a URL names: live MJPEG, live H.264, or a recording on the card. */
        private boolean resolve(String url) throws IOException {
            Matcher m = URL.matcher(url);
            if (!m.matches()) return false;
            String p = m.group(1);
            Card.Entry e = null;
            if (p.startsWith("/VIDEO/")) {
                e = card.recording(p.substring("/VIDEO/".length()));
                if (e == null) return false;
            } else if (!p.equals("/MJPG") && !p.equals("/H264")) {
                return false;
            }
            if (base == null || !base.equals(url)) {
                base = url;
                path = p;
                clip = e;
                position = 0;
            }
            return true;
        }

        private String sdp() {
            String host = socket.getLocalAddress().getHostAddress();
            StringBuilder s = new StringBuilder();
            s.append("v=0\r\n");
            s.append("o=- ").append(random.nextInt(Integer.MAX_VALUE)).append(" 1 IN IP4 ").append(host).append("\r\n");
            s.append("s=").append(clip != null ? clip.title : "Live view").append("\r\n");
            s.append("c=IN IP4 0.0.0.0\r\n");
            s.append("t=0 0\r\n");
            if (clip != null) s.append("a=range:npt=0-").append(clip.seconds).append(".0\r\n");
            if (path.equals("/H264")) {
                Base64.Encoder b64 = Base64.getEncoder();
                s.append("m=video 0 RTP/AVP 96\r\n");
                s.append("a=rtpmap:96 H264/90000\r\n");
                s.append(String.format("a=fmtp:96 packetization-mode=1;profile-level-id=%02X%02X%02X;sprop-parameter-sets=%s,%s\r\n",
                        sps[1], sps[2], sps[3], b64.encodeToString(sps), b64.encodeToString(pps)));
            } else {
                s.append("m=video 0 RTP/AVP 26\r\n");
                s.append("a=rtpmap:26 JPEG/90000\r\n");
            }
            s.append("a=control:track1\r\n");
            if (clip != null) {
                s.append("m=audio 0 RTP/AVP 11\r\n");
                s.append("a=rtpmap:11 L16/44100/1\r\n");
                s.append("a=control:track2\r\n");
            }
            return s.toString();
        }

        private void stop() {
            Streamer st = streamer;
            streamer = null;
            if (st != null) {
                st.interrupt();
                try {
                    st.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                position = st.position;
            }
        }

        private void closeTracks() {
            if (video != null) video.close();
            if (audio != null) audio.close();
            video = null;
            audio = null;
        }

        private void notFound(String cseq) throws IOException {
            reply(cseq, 404, "NotFound", "");
        }

        private void reply(String cseq, String headers, String body) throws IOException {
            if (body != null) {
                headers += "Content-Length: " + body.getBytes(StandardCharsets.ISO_8859_1).length + "\r\n";
            }
            reply(cseq, 200, "OK", headers + "\r\n" + (body != null ? body : ""));
        }

        /** The reason is one word, and every header line has ": " (the app's parser needs both). */
        private void reply(String cseq, int code, String reason, String rest) throws IOException {
            String head = "RTSP/1.0 " + code + " " + reason + "\r\nCSeq: " + cseq + "\r\n";
            if (code != 200) rest = "\r\n";
            out.write((head + rest).getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }

        /** Sends the stream in real time from a position until it is stopped or, for a clip, until its end. */
        private class Streamer extends Thread {
            final int firstFrame, firstChunk;
            volatile double position;

            Streamer(double from) {
                super("rtp-" + session);
                setDaemon(true);
                position = from;
                firstFrame = (int) Math.ceil(from * FPS - 1e-9);
                firstChunk = (int) Math.ceil(from * AUDIO_RATE / AUDIO_SAMPLES - 1e-9);
            }

            int videoTs(int frame) {
                return VIDEO_TS0 + frame * (90000 / FPS);
            }

            int audioTs(int chunk) {
                return AUDIO_TS0 + chunk * AUDIO_SAMPLES;
            }

            @Override
            public void run() {
                Track v = video, a = audio;
                Card.Entry c = clip;
                boolean h264 = "/H264".equals(path);
                List<Frames.Jpeg> frames = c != null ? clipFrames(c) : liveJpeg;
                double from = position;
                long start = System.nanoTime();
                int frame = firstFrame, chunk = firstChunk;
                try {
                    while (!isInterrupted()) {
                        double now = from + (System.nanoTime() - start) / 1e9;
                        if (c != null && now >= c.seconds) now = c.seconds;
                        while (frame / (double) FPS <= now && (c == null || frame < frames.size())) {
                            if (h264) {
                                sendH264(v, liveH264.get(frame % liveH264.size()), videoTs(frame));
                            } else {
                                sendJpeg(v, frames.get(frame % frames.size()), videoTs(frame));
                            }
                            frame++;
                        }
                        while (a != null && chunk * (double) AUDIO_SAMPLES / AUDIO_RATE <= now
                                && chunk * (long) AUDIO_SAMPLES < (long) c.seconds * AUDIO_RATE) {
                            sendAudio(a, chunk);
                            chunk++;
                        }
                        position = now;
                        if (c != null && now >= c.seconds) {
                            // End of the clip: one RTCP BYE from the video track's RTCP port.
                            byte[] bye = {(byte) 0x81, (byte) 203, 0, 1, 0, 0, 0, 0};
                            putInt(bye, 4, v.ssrc);
                            v.rtcp.send(new DatagramPacket(bye, bye.length, v.clientRtcp));
                            log("clip %s ended, RTCP BYE sent to %s", c.title, v.clientRtcp);
                            return;
                        }
                        Thread.sleep(5);
                    }
                } catch (InterruptedException e) {
                    // stopped by PAUSE, PLAY or TEARDOWN
                } catch (IOException e) {
                    log("sending stopped: %s", e);
                }
            }
        }
    }

    /** RFC 2435: 8-byte JPEG header (offset, type, Q, size / 8), in-band tables on the first packet when Q >= 128. */
    private static void sendJpeg(Track t, Frames.Jpeg f, int ts) throws IOException {
        int offset = 0;
        do {
            boolean first = offset == 0;
            int tables = first && f.qTables != null ? 4 + f.qTables.length : 0;
            int n = Math.min(PACKET_DATA - tables, f.scan.length - offset);
            boolean last = offset + n >= f.scan.length;
            byte[] p = new byte[12 + 8 + tables + n];
            rtpHeader(p, t, 26, last, ts);
            p[13] = (byte) (offset >> 16);
            p[14] = (byte) (offset >> 8);
            p[15] = (byte) offset;
            p[16] = (byte) f.type;
            p[17] = (byte) f.q;
            p[18] = (byte) (f.width / 8);
            p[19] = (byte) (f.height / 8);
            if (tables > 0) {
                p[21] = 0;
                p[22] = (byte) (f.qTables.length >> 8);
                p[23] = (byte) f.qTables.length;
                System.arraycopy(f.qTables, 0, p, 24, f.qTables.length);
            }
            System.arraycopy(f.scan, offset, p, 20 + tables, n);
            t.rtp.send(new DatagramPacket(p, p.length, t.clientRtp));
            offset += n;
        } while (offset < f.scan.length);
    }

    /** One NAL unit as FU-A fragments (RFC 6184), the marker on the last one. */
    private static void sendH264(Track t, byte[] nal, int ts) throws IOException {
        int offset = 1;
        while (offset < nal.length) {
            int n = Math.min(PACKET_DATA, nal.length - offset);
            boolean first = offset == 1, last = offset + n >= nal.length;
            byte[] p = new byte[12 + 2 + n];
            rtpHeader(p, t, 96, last, ts);
            p[12] = (byte) ((nal[0] & 0xe0) | 28);
            p[13] = (byte) ((first ? 0x80 : 0) | (last ? 0x40 : 0) | (nal[0] & 0x1f));
            System.arraycopy(nal, offset, p, 14, n);
            t.rtp.send(new DatagramPacket(p, p.length, t.clientRtp));
            offset += n;
        }
    }

    /** 10 ms of a quiet 440 Hz tone, 16-bit big-endian mono (PT 11). */
    private static void sendAudio(Track t, int chunk) throws IOException {
        byte[] p = new byte[12 + AUDIO_SAMPLES * 2];
        rtpHeader(p, t, 11, false, AUDIO_TS0 + chunk * AUDIO_SAMPLES);
        for (int i = 0; i < AUDIO_SAMPLES; i++) {
            long sample = (long) chunk * AUDIO_SAMPLES + i;
            short v = (short) (2000 * Math.sin(2 * Math.PI * 440 * sample / AUDIO_RATE));
            p[12 + 2 * i] = (byte) (v >> 8);
            p[13 + 2 * i] = (byte) v;
        }
        t.rtp.send(new DatagramPacket(p, p.length, t.clientRtp));
    }

    private static void rtpHeader(byte[] p, Track t, int payloadType, boolean marker, int ts) {
        p[0] = (byte) 0x80;
        p[1] = (byte) ((marker ? 0x80 : 0) | payloadType);
        p[2] = (byte) (t.seq >> 8);
        p[3] = (byte) t.seq;
        t.seq = (t.seq + 1) & 0xffff;
        putInt(p, 4, ts);
        putInt(p, 8, t.ssrc);
    }

    private static void putInt(byte[] p, int o, int v) {
        p[o] = (byte) (v >> 24);
        p[o + 1] = (byte) (v >> 16);
        p[o + 2] = (byte) (v >> 8);
        p[o + 3] = (byte) v;
    }

    private static void log(String format, Object... args) {
        System.out.println("[rtsp] " + String.format(format, args));
    }
}
