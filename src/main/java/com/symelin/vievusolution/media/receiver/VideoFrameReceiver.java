/*
 * Receives UDP datagrams from a socket on its own thread and hands each payload to a PacketSink
 * for depacketizing, until it is interrupted or a receive fails. A PlaybackControl gates the loop:
 * while it reports paused, the thread waits on its resume latch. A fatal failure is reported
 * through the same PlaybackControl together with the channel id. The started flag makes run() only
 * log and return if the loop is already marked as running.
 */
package com.symelin.vievusolution.media.receiver;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class VideoFrameReceiver extends Thread {

    private int channelId;
    private DatagramSocket socket;
    private PlaybackControl pauseGate;
    /**
     * The only constructor overwrites this initializer, so sink is always the frameSink that was
     * passed in.
     */
    private PacketSink sink = new DefaultFrameSink();
    private boolean started = false;
    public VideoFrameReceiver(int channelId, DatagramSocket socket, PlaybackControl playbackControl, PacketSink frameSink) {
        super();
        this.channelId = channelId;
        this.socket = socket;
        this.pauseGate = playbackControl;
        this.sink = frameSink;
    }

    public PacketSink getSink() {
        return sink;
    }

    @Override
    public void run() {
        if (!started) {
            started = true;
            boolean noError = true;
            sink.reset();
            int retryCount = 0;
            // One 1500-byte buffer is reused for every datagram. DatagramSocket truncates a larger
            // datagram to this length, and the sink must be done with the bytes before the next
            // receive overwrites them.
            byte[] buffer = new byte[1500];
            try {
                while (!isInterrupted()) {
                    // The paused check happens once at the top of each iteration. An interrupt
                    // during await leaves the loop through the outer catch with noError still
                    // true, so no error is reported.
                    if (pauseGate.isPaused()) {
                        pauseGate.getResumeLatch().await();
                    }
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(packet);
                        sink.depacketize(buffer, packet.getLength());
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Temporary "try again" / EAGAIN failures are retried a limited number of times
                        if (e.getCause() != null || pauseGate.isPaused() || e.getMessage().contains("Try again")) {
                            // A failure with a cause is fatal unless the cause message contains
                            // EAGAIN. A failure without a cause is retried only when paused or
                            // when its message says "Try again". retryCount is never reset:
                            // failures one to six raise it from 0 to 6, and the seventh ends the
                            // loop.
                            if (e.getCause() != null && !String.valueOf(e.getCause().getMessage()).contains("EAGAIN")) {
                                noError = false;
                                break;
                            } else {
                                if (retryCount <= 5) {
                                    retryCount++;
                                } else {
                                    noError = false;
                                    break;
                                }
                            }
                        } else {
                            noError = false;
                            break;
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Only the breaks taken on a receive failure clear noError; a normal interrupt exits
            // without a report.
            if (!noError) {
                pauseGate.reportError(channelId, 412);
            }
            started = false;
            Log.d("VideoFrameReceiver", "Loop finished, error: " + String.valueOf(!noError));
        } else {
            Log.d("VideoFrameReceiver", "Loop not started");
        }
    }
}
