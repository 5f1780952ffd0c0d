/*
 * Drives an RTSP session with a camera over a TCP control socket and hands out the UDP sockets on
 * which RTP video and optional audio arrive. performConnect sends OPTIONS, DESCRIBE, SETUP for
 * each track and PLAY in that order, reading one response after each request with readResponse.
 * The DESCRIBE body supplies the sps/pps strings, the audio payload type looked up in CODECS, and
 * the duration. The session id and cseq are shared state that every later request reuses, and
 * reset() clears the session and closes every socket. Asynchronous play, seek and pause run on the
 * handler thread, so they are serialised with the keep-alive there.
 */
package com.symelin.vievusolution.media.receiver;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.SparseArray;

import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.response.FlagResponse;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * RTSP client on TCP port 554. It sets up track1, and track2 only when an audio codec was found,
 * then plays and keeps the session alive with GET_PARAMETER every 40 s. Actions posted through
 * postAtFront and the keep-alive run on the MjpegThread handler thread.
 */
public class RtspClient {

    /**
     * Maps the RTP payload type from the SDP m=audio line to playback settings. Only 10 and 11 are
     * known, so any other type leaves audioCodec null and track2 is not set up.
     */
    public static final SparseArray<AudioCodec> CODECS = new SparseArray<>();

    static {
        CODECS
                .append(10, new AudioCodec(44100,
                        AudioFormat.CHANNEL_OUT_STEREO));
        CODECS.append(11, new AudioCodec(44100,
                AudioFormat.CHANNEL_OUT_MONO));
    }

    /**
     * Makes getBaseUrl choose the H264 path instead of the MJPG one when no explicit url is set.
     */
    private boolean h264 = false;

    /**
     * When false, connection results and RTCP arrival are not posted, but PlayingEvent and
     * RtpInfoEvent still are.
     */
    private boolean postEvents = true;

    private String url;

    /**
     * CSeq counter. formatRequest uses the current value and then increments it; each connect
     * restarts it at 1.
     */
    private int cseq = 0;

    /**
     * Captures the two comma-separated values of the sprop-parameter-sets attribute, up to the end
     * of the line.
     */
    private Pattern spropPattern = Pattern
            .compile("sprop-parameter-sets=(.+?),(.+?)\\r?\\n");

    private String sps = null;

    private String pps = null;

    /**
     * Session id from the latest SETUP response. While it is null, setupTrack leaves out the
     * Session header.
     */
    private String session;

    /**
     * Captures the first payload type listed on the SDP audio media line.
     */
    private Pattern audioPayloadPattern = Pattern
            .compile("m=audio \\d+ RTP/AVP (\\d+)");

    private AudioCodec audioCodec;

    /**
     * Captures the end of the npt range; for example, a=range:npt=0-12.5 gives 12.5.
     */
    private Pattern rangePattern = Pattern.compile("a=range:npt=0-((?:\\d|\\.)+)");

    private Pattern trackPattern = Pattern.compile("^.*/(.*?)$");

    /**
     * Seconds taken from the range attribute, or -1 when it is absent. Any other value makes
     * performConnect wait for RTCP.
     */
    private double duration = -1;

    /**
     * Set only by performConnect after PLAY is answered, and cleared by reset(). connect() refuses
     * to run again while it is true.
     */
    private boolean connected = false;

    /**
     * Set as soon as PLAY is written and cleared after PAUSE. seekInternal reads it to decide
     * whether to pause first.
     */
    private boolean playing = false;

    /**
     * One-shot flag read by reset(). When true, reset posts a disconnect FlagResponse and clears
     * the flag.
     */
    private boolean reportDisconnect = false;

    private BufferedReader reader;

    private BufferedWriter writer;

    private Socket socket;

    private DatagramSocket audioSocket;

    private DatagramSocket videoSocket;

    private DatagramSocket rtcpSocket;

    /**
     * The handler threads are created lazily by their getters and stopped by releaseThreads.
     */
    private HandlerThread mjpegThread;

    private HandlerThread rtcpThread;

    private Handler mjpegHandler;

    private Handler rtcpHandler;

    /**
     * Posted for each RTP-Info entry of a PLAY response. rtptime is cast to int, so values above
     * 2^31-1 wrap to negative.
     */
    public static class RtpInfoEvent {
        private String trackName;

        private int rtpTime;

        public RtpInfoEvent(String trackName, int rtpTime) {
            this.trackName = trackName;
            this.rtpTime = rtpTime;
        }

        public String getTrackName() {
            return trackName;
        }

        public int getRtpTime() {
            return rtpTime;
        }
    }

    /**
     * Posted after every action that runAction completes, carrying the playing flag as it stands
     * afterwards.
     */
    public static class PlayingEvent {
        private boolean playing;

        public PlayingEvent(boolean playing) {
            this.playing = playing;
        }

        public boolean isPlaying() {
            return playing;
        }
    }

    /**
     * Posted when the RTCP packet that receiveRtcp waits for arrives.
     */
    public static class RtcpReceivedEvent {

    }

    /**
     * Work for the handler thread that may throw IOException; runAction catches the exception and
     * logs it.
     */
    interface IoAction { void run() throws IOException; }

    public RtspClient()
    {
        this(true);
    }

    public RtspClient(boolean postEvents)
    {
        this.postEvents = postEvents;
    }

    /**
     * Returns capture group 1 parsed as a double, or -1 when nothing matches. A group such as
     * 1.2.3 throws NumberFormatException.
     */
    private double findDouble(String body, Pattern pattern) {
        Matcher m = pattern.matcher(body);
        if (m.find()) {
            return Double.parseDouble(m.group(1));
        }
        return -1;
    }

    private String buildRequest(String verb) {
        return formatRequest(verb, getBaseUrl());
    }

    /**
     * Each call consumes one CSeq value, so requests must be built in the order they are sent.
     * Headers end with CRLF, and flush() adds the blank line that ends the request.
     */
    private String formatRequest(String verb, String url) {
        return String.format("%s %s RTSP/1.0\r\nCSeq: %d\r\nUser-Agent: me\r\n", verb, url, cseq++);
    }

    /**
     * Queued ahead of other messages on the handler thread, so a user action runs before any
     * queued work; it never runs on the caller's thread.
     */
    private void postAtFront(final IoAction action) {
        getMjpegHandler().postAtFrontOfQueue(() -> runAction(action));
    }

    private void closeSocket(DatagramSocket socket) {
        if (socket != null && !socket.isClosed())
            socket.close();
    }

    /**
     * Records the Session value before checking Transport, then connects the UDP socket to the
     * server's RTP port. For server_port=6970-6971 the port is 6970. Returns false, with the
     * socket left unconnected, when the response or either header is missing.
     */
    private boolean connectSocket(DatagramSocket socket, RtspResponse response) throws SocketException {
        if (response == null) {
            return false;
        }
        RtspHeader sessionHeader = response.getHeader("Session");
        if (sessionHeader == null) {
            return false;
        }
        session = sessionHeader.getValue();
        RtspHeader transportHeader = response.getHeader("Transport");
        if (transportHeader == null) {
            return false;
        }
        // connect to the first server port announced in the Transport header
        socket.connect(new InetSocketAddress(CameraClient.getCameraHost(),
                Integer.parseInt(transportHeader.getParams().get(0).get("server_port").split("-")[0])));
        return true;
    }

    /**
     * Runs on the RTCP handler thread and blocks until one packet arrives or reset() closes the
     * socket, which ends the receive with an exception. The socket is closed in both cases, so
     * only the first packet is ever seen.
     */
    final void receiveRtcp()
    {
        try {
            rtcpSocket.receive(new DatagramPacket(new byte[100], 100));
            Log.d("RtcpAwaitThread", "Received RTCP packet");
            if (postEvents)
                EventBus.getDefault().post(new RtcpReceivedEvent());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeSocket(rtcpSocket);
        }
    }

    /**
     * Appends the Session header for the current session. If no SETUP has set the session, the
     * header reads null.
     */
    private String buildSessionRequest(String verb) {
        return String.format("%sSession: %s\r\n", buildRequest(verb), session);
    }

    /**
     * Sends PAUSE first when playing, then PLAY with a Range header for the new position.
     */
    private void seekInternal(double position) throws IOException {
        if (playing)
            pause();
        playInternal(position);
    }

    /**
     * A failing action is only logged, and no PlayingEvent is posted for it.
     */
    private void runAction(IoAction action) {
        try {
            action.run();
            EventBus.getDefault().post(new PlayingEvent(playing));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends PLAY and reads its reply. A null time leaves out the Range header, so under RTSP the
     * server resumes from the pause point.
     */
    private void playInternal(Double time) throws IOException {
        sendPlay(time);
        RtspResponse response = readResponse();
        if (response != null && response.getHeaders() != null) {
            RtspHeader header = response.getHeaders().get("RTP-Info");
            if (header != null)
            {
                // Each RTP-Info entry describes one track. Entries whose url has no slash are
                // skipped because the pattern fails.
                for (HashMap<String, String> track : header.getParams())
                {
                    Matcher m = trackPattern.matcher(track.get("url"));
                    if (m.matches())
                        EventBus.getDefault().post(new RtpInfoEvent(m.group(1),
                                (int) Long.parseLong(track.get("rtptime"))));
                }
            }
            Log.d("RtspClient", response.toString());
        }
    }

    private void playFrom(Double time) throws IOException {
        playInternal(time);
    }

    /**
     * Pending RTCP work is dropped first. TEARDOWN and closing the writer happen only while the
     * control socket is open, and reset() runs in every case.
     */
    private void performDisconnect() {
        if (writer != null && socket != null && !socket.isClosed()) {
            if (rtcpHandler != null)
                getRtcpHandler().removeCallbacksAndMessages(null);
            try {
                writer.write(buildSessionRequest("TEARDOWN"));
                flush();
                Log.d("RtspClient", "Teardown sent");
                RtspResponse response = readResponse();
                if (response != null) {
                    Log.d("RtspClient", response.toString());
                }
            } catch (IOException ex) {
                Log.d("MjpegConnector", "Disconnect: Can't disconnect gracefully (TEARDOWN failed)");
                ex.printStackTrace();
            }

            try {
                writer.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        reset();
    }

    /**
     * Binds a UDP socket on a free port and sends SETUP with that port and the next one as
     * client_port; for example, local port 50000 gives client_port=50000-50001. The caller must
     * read the reply. The 5 s timeout makes a stalled receive throw SocketTimeoutException.
     */
    private DatagramSocket setupTrack(String track) throws IOException {
        DatagramSocket socket = new DatagramSocket(0);
        socket.setSoTimeout(5000);
        int localPort = socket.getLocalPort();
        writer.write(String
                .format("%sTransport: RTP/AVP;unicast;client_port=%d-%d\r\n%s",
                        formatRequest("SETUP",
                                this.getBaseUrl() + "/" + track), localPort,
                        localPort + 1,
                        session != null ? String.format("Session: %s\r\n",
                                session) : ""));

        this.flush();
        return socket;
    }

    /**
     * Writes the empty line that ends an RTSP request and pushes the buffered text to the socket.
     * Every send method calls it last.
     */
    private void flush() throws IOException {
        writer.write("\r\n");
        writer.flush();
    }

    private void sendOptions() throws IOException {
        writer.write(this.buildRequest("OPTIONS"));
        this.flush();
    }

    private void sendDescribe() throws IOException {
        writer.write(this.buildRequest("DESCRIBE")
                + "Accept: application/sdp\r\n");
        this.flush();
    }

    /**
     * Sets playing once the request is written, before any reply is read. Locale.US keeps a dot as
     * the decimal point, so 12.5 becomes npt=12.500000-.
     */
    private void sendPlay(Double initialTime) throws IOException {
        String req = this.buildSessionRequest("PLAY");

        if (initialTime != null) {
            req = String.format(Locale.US, "%sRange: npt=%f-\r\n", req, initialTime);
        }
        writer.write(req);
        this.flush();
        playing = true;
    }

    /**
     * Runs the whole handshake on the calling thread; OPTIONS must list DESCRIBE. A missing
     * OPTIONS, DESCRIBE, track1 SETUP or PLAY reply leaves connected false, and reset() then
     * closes what was opened. The result is returned and, when enabled, posted as FlagResponse.
     */
    private boolean performConnect(boolean playAudio) {
        // Clears what an earlier session left, so the codec and sps/pps come only from this
        // DESCRIBE.
        session = null;
        audioCodec = null;
        cseq = 1;
        sps = null;
        pps = null;

        RtspResponse response = null;
        try {
            handshake:
            {
                socket = new Socket();
                socket.setSoTimeout(5000);
                socket.connect(new InetSocketAddress(CameraClient.getCameraHost(), 554), 5000);
                socket.setKeepAlive(true);
                writer = new BufferedWriter(new OutputStreamWriter(
                        socket.getOutputStream()));
                reader = new BufferedReader(new InputStreamReader(
                        socket.getInputStream()));

                this.sendOptions();
                response = this.readResponse();
                if (response == null)
                    break handshake;

                RtspHeader supportedMethods = response.getHeader("Public");
                if (supportedMethods == null
                        || !supportedMethods.getValue().contains("DESCRIBE"))
                    break handshake;

                this.sendDescribe();
                response = this.readResponse();
                if (response == null)
                    break handshake;

                Matcher m = spropPattern.matcher(response.getBody() != null ? response.getBody() : "");
                if (m.find()) {
                    sps = m.group(1);
                    pps = m.group(2);
                }

                // SETUP for track1 is sent before the DESCRIBE body is parsed, and its reply is
                // read after parsing.
                videoSocket = setupTrack("track1");
                if (response.getBody() != null) {
                    Log.d("RtspClient", response.toString());

                    if (playAudio) {
                        // The payload type is parsed as a double and truncated. A body without an
                        // audio line gives -1, which maps to no codec.
                        int payloadCode = (int) findDouble(response.getBody(), audioPayloadPattern);
                        audioCodec = CODECS.get(payloadCode);
                    } else {
                        Log.d("RtspClient", "Client launched without audio");
                    }
                    duration = findDouble(response.getBody(), rangePattern);
                }

                response = this.readResponse();
                if (!connectSocket(videoSocket, response))
                    break handshake;

                // a known duration means recorded playback: wait for the RTCP packet on the next port
                if (duration > -1) {
                    // Binds the local port just after the video RTP port, which matches the
                    // client_port range sent in SETUP, and connects to the server port just after
                    // its RTP port.
                    rtcpSocket = new DatagramSocket(videoSocket.getLocalPort() + 1);
                    rtcpSocket.connect(new InetSocketAddress(CameraClient.getCameraHost(),
                            videoSocket.getPort() + 1));
                    getRtcpHandler().post(this::receiveRtcp);
                }

                // The track2 reply is not checked, so PLAY goes ahead even when audio setup gets
                // no answer.
                if (hasAudio()) {
                    audioSocket = setupTrack("track2");
                    response = this.readResponse();
                    connectSocket(audioSocket, response);
                }

                this.sendPlay(0.0);

                response = this.readResponse();
                if (response != null) {
                    connected = true;
                    // Schedules the first keep-alive 40 s later on the handler thread, creating
                    // that thread if needed.
                    getMjpegHandler().postDelayed(this::keepAlive, 40000);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (!connected) {
            if (response != null)
                Log.d("RtspClient", "Last response:\n" + response.toString());
            else
                Log.d("RtspClient", "No response");
            // Closes the sockets that the steps before the failure opened.
            reset();
        }
        else
            Log.d("RtspClient", "RTSP connected");

        if (postEvents)
            EventBus.getDefault().post(new FlagResponse(connected));

        return connected;
    }

    /**
     * Returns false only when writing fails. Reading the reply is left to the caller.
     */
    private boolean sendCommand(String verb) {
        try {
            writer.write(buildSessionRequest(verb));
            flush();

            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Each answered GET_PARAMETER schedules the next one 40 s later. No reply or an IOException
     * tears the session down and posts a disconnect event when enabled.
     */
    final void keepAlive() {
        try {
            Log.d("MjpegConnector", String.format("KeepAliveLoop: sending GET_PARAMETER: seq = %d", cseq + 1));
            writer.write(buildSessionRequest("GET_PARAMETER"));
            flush();
            RtspResponse response = this.readResponse();
            if (response != null) {
                Log.d("MjpegConnector", "KeepAliveLoop: Received response\n" + response.toString());
                getMjpegHandler().postDelayed(this::keepAlive, 40000);
                return;
            }
            Log.d("MjpegConnector", "KeepAliveLoop: no response");
        } catch (IOException ex) {
            Log.d("MjpegConnector", "KeepAliveLoop: error in keep alive loop");
            ex.printStackTrace();
        }

        performDisconnect();
        if (postEvents)
            EventBus.getDefault().post(new FlagResponse(false));
    }

    /**
     * playing is left unchanged if PAUSE cannot be written, and the content of the reply is not
     * checked.
     */
    final void pause() throws IOException {
        if (sendCommand("PAUSE")) {
            this.readResponse();
            playing = false;
        }
    }

    /**
     * Polls reader.ready() once a second, up to five times, so a call can block for about 5 s
     * before it returns null. An interrupt during the wait is only logged, and polling goes on.
     */
    private RtspResponse readResponse() throws IOException {
        // wait up to five seconds for the server to answer
        int nAttempts = 0;
        while (nAttempts < 5 && !reader.ready()) {
            try {
                Thread.sleep(1000, 0);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            ++nAttempts;
        }

        if (reader.ready()) {
            return RtspResponse.parse(reader);
        }

        return null;
    }

    /**
     * Runs on the handler thread ahead of queued work.
     */
    public void seek(final double position) {
        postAtFront(() -> seekInternal(position));
    }

    /**
     * Runs on the handler thread ahead of queued work. A null time sends PLAY without a Range
     * header.
     */
    public void play(Double time) {
        postAtFront(() -> playFrom(time));
    }

    public void setH264(boolean h264) {
        this.h264 = h264;
    }

    public boolean hasAudio() {
        return audioCodec != null;
    }

    /**
     * Stores url for getBaseUrl even when the call is rejected; null selects the default camera
     * path.
     */
    public boolean connect(String url, boolean enableAudio) {
        this.url = url;
        if (!connected) {
            performConnect(enableAudio);
        } else {
            Log.d("RtspClient", "Connection task rejected: already connected");
        }
        return connected;
    }

    public AudioCodec getAudioCodec() {
        return audioCodec;
    }

    /**
     * notifyDisconnection decides whether reset() posts a disconnect FlagResponse.
     */
    public void stop(boolean notifyDisconnection) {
        reportDisconnect = notifyDisconnection;
        performDisconnect();
    }

    public String getSps() {
        return sps;
    }

    public String getPps() {
        return pps;
    }

    public DatagramSocket getVideoSocket() {
        return videoSocket;
    }

    public DatagramSocket getAudioSocket() {
        return audioSocket;
    }

    public boolean isH264() {
        return h264;
    }

    /**
     * True only for the built-in H264 path, never for an explicit url.
     */
    public boolean supportsVideoDecoder() {
        return h264 && url == null;
    }

    public boolean isDefaultUrl() {
        return url == null;
    }

    public boolean isConnected() {
        return connected;
    }

    public double getDuration() {
        return duration;
    }

    /**
     * Queues pause() at the front of the handler thread's queue.
     */
    public void pauseAsync() {
        postAtFront(this::pause);
    }

    /**
     * An explicit url takes priority. Otherwise the camera host is used with the fixed H264 path
     * or the MJPG path and its fixed query parameters.
     */
    private String getBaseUrl() {
        if (url != null) return url;
        if (h264)
            return "rtsp://" + CameraClient.getCameraHost() + "/H264";
        return "rtsp://" + CameraClient.getCameraHost() + "/MJPG?W=640&H=360&Q=50&BR=3000000";
    }

    /**
     * Checks that a session on the default url can be set up. It drops any current session without
     * an event, stopping the handler threads only when connected, then runs OPTIONS, DESCRIBE,
     * SETUP track1 and PLAY, and stops again silently. It clears url, so later requests use the
     * default path, and it returns true only when PLAY is answered.
     */
    public boolean reconnect() {
        // disconnect performing main disconnect actions but disabling disconnection event generation
        if (isConnected()) {
            reportDisconnect = false;
            releaseThreads();
            reset();
        }

        // perform main connection logic
        url = null;
        session = null;

        cseq = 1;
        sps = null;
        pps = null;

        RtspResponse response;
        try {
            socket = new Socket();
            socket.setSoTimeout(5000);
            socket.connect(new InetSocketAddress(CameraClient.getCameraHost(), 554), 5000);
            socket.setKeepAlive(true);
            writer = new BufferedWriter(new OutputStreamWriter(
                    socket.getOutputStream()));
            reader = new BufferedReader(new InputStreamReader(
                    socket.getInputStream()));

            this.sendOptions();
            response = this.readResponse();
            if (response == null)
                return false;

            RtspHeader supportedMethods = response.getHeader("Public");
            if (supportedMethods == null
                    || !supportedMethods.getValue().contains("DESCRIBE"))
                return false;

            this.sendDescribe();
            response = this.readResponse();
            if (response == null)
                return false;

            videoSocket = setupTrack("track1");
            response = this.readResponse();
            if (!connectSocket(videoSocket, response))
                return false;

            this.sendPlay(0.0);

            response = this.readResponse();
            if (response == null) {
                return false;
            }
            // tear the session down again without reporting the disconnection
            stop(false);
            return true;

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // A failed step leaves its sockets open; after success this finds them closed already.
            reset();
        }

        return false;
    }

    /**
     * Stops the handler threads first, so no queued keep-alive or RTCP wait starts after the
     * TEARDOWN.
     */
    public void shutdown() {
        releaseThreads();
        performDisconnect();
    }

    /**
     * Drops all session state and queued handler work and closes every socket. It can run
     * repeatedly, since each socket is closed only while open, and the handler threads stay alive
     * for the next connect.
     */
    public void reset() {
        session = null;
        sps = null;
        pps = null;

        connected = false;

        if (mjpegHandler != null)
            mjpegHandler.removeCallbacksAndMessages(null);
        if (rtcpHandler != null)
            rtcpHandler.removeCallbacksAndMessages(null);
        closeSocket(audioSocket);
        audioSocket = null;
        closeSocket(videoSocket);
        videoSocket = null;
        closeSocket(rtcpSocket);
        rtcpSocket = null;

        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
        socket = null;

        if (reportDisconnect) {
            reportDisconnect = false;
            if (postEvents)
                EventBus.getDefault().post(new FlagResponse(false));
        }

        Log.d("RtspClient", "Client disconnected");
    }

    /**
     * Quits both handler threads; the getters create new ones the next time they are used.
     */
    public void releaseThreads()
    {
        if (mjpegHandler != null) {
            mjpegHandler.removeCallbacksAndMessages(null);
            mjpegThread.quit();
            mjpegThread = null;
            mjpegHandler = null;
        }
        if (rtcpHandler != null) {
            rtcpHandler.removeCallbacksAndMessages(null);
            rtcpThread.quit();
            rtcpThread = null;
            rtcpHandler = null;
        }

        Log.d("RtspClient", "Client disposed");
    }

    /**
     * Starts MjpegThread lazily and reuses the handler and thread until releaseThreads clears
     * them.
     */
    private Handler getMjpegHandler() {
        if (mjpegHandler == null) {
            if (mjpegThread == null) {
                mjpegThread = new HandlerThread("MjpegThread");
                mjpegThread.start();
            }
            mjpegHandler = new Handler(mjpegThread.getLooper());
        }
        return mjpegHandler;
    }

    private Handler getRtcpHandler() {
        if (rtcpHandler == null) {
            if (rtcpThread == null) {
                rtcpThread = new HandlerThread("RtcpAwaitThread");
                rtcpThread.start();
            }
            rtcpHandler = new Handler(rtcpThread.getLooper());
        }
        return rtcpHandler;
    }
}
