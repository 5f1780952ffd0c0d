/*
 * Plays 16-bit PCM audio that arrives as RTP datagrams on a socket supplied by the caller. run()
 * opens a streaming AudioTrack sized from the codec, then loops: it receives one packet into the
 * shared buffer, decodes it with decodeSamples and writes the samples to the track. While
 * PlaybackControl reports paused, the loop waits on its resume latch. Failures end the loop and
 * are passed to reportError with this thread's stream id.
 */
package com.symelin.vievusolution.media.receiver;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

public class AudioPlayerThread extends Thread {

    private final PlaybackControl control;

    private boolean running = false;

    private AudioCodec codec;

    private final DatagramSocket socket;

    /**
     * 750 shorts cover the whole 1500-byte packet buffer, so one packet's samples always fit in a
     * single write.
     */
    private short[] samples = new short[750];

    private byte[] packetBuffer = new byte[1500];

    private final int streamId;

    public AudioPlayerThread(int streamId, DatagramSocket socket,PlaybackControl control, AudioCodec codec) {
        this.streamId = streamId;
        this.socket = socket;
        this.control = control;
        this.codec = codec;
    }

    /**
     * Returns the number of samples decoded from packetBuffer[0..end). The extension length at
     * bytes 14-15 counts 32-bit words, so a value of 2 gives 4 + 8 = 12 extra bytes and samples
     * start at byte 24. A trailing odd byte is dropped.
     */
    private int decodeSamples(int end) {
        // skip the RTP header and its extension, if any
        int pos = 12;
        int i = 0;
        if (end < pos) {
            return 0;
        }
        if ((packetBuffer[0] & 0x10) != 0) {
            if (end < 16) {
                return 0;
            }
            int ehl = ((packetBuffer[14] & 0xff) << 8) | (packetBuffer[15] & 0xff);
            int eh = 4 + 4 * ehl;
            pos += eh;
        }
        // big-endian 16-bit samples
        for (int s = pos; s + 1 < end && i < samples.length; s += 2) {
            samples[i++] = (short) (((packetBuffer[s] & 0xff) << 8) | (packetBuffer[s + 1] & 0xff));
        }
        return i;
    }

    @Override
    public void run() {
        if (!running) {
            running = true;

            int bufferSizeInBytes = AudioTrack.getMinBufferSize(
                    codec.getSampleRate(),
                    codec.getChannelConfig(),
                    AudioFormat.ENCODING_PCM_16BIT);

            AudioTrack audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    codec.getSampleRate(),
                    codec.getChannelConfig(),
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSizeInBytes,
                    AudioTrack.MODE_STREAM);

            audioTrack.play();
            try {
                while (!this.isInterrupted()) {

                    if (control.isPaused()) {
                        // An interrupt while waiting here ends playback with code 412.
                        control.getResumeLatch().await();
                    }

                    // A fresh packet is made each time because receive shrinks a packet's length
                    // to the datagram it got.
                    DatagramPacket packet = new DatagramPacket(packetBuffer, packetBuffer.length);
                    // A socket timeout surfaces as an IOException and ends playback with code 411,
                    // unless playback is paused.
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        if (control.isPaused()) continue;
                        throw e;
                    }
                    int count = decodeSamples(packet.getLength());
                    audioTrack.write(samples, 0, count);
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                control.reportError(streamId, 411);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                control.reportError(streamId, 412);
            } finally {
                // Reached on every exit path, so the track is always stopped and released.
                audioTrack.stop();
                audioTrack.release();
                running = false;
            }
        }
    }

}
