package com.symelin.vievusolution.media.receiver;

import com.symelin.vievusolution.util.ByteUtils;

import de.greenrobot.event.EventBus;

/**
 * Reassembles fragmented units carried in RTP packets into whole frames. A frame is published only
 * if no sequence gap occurred since its start fragment.
 */
public class RtpDepacketizer implements PacketSink {

    private BufferAccessStream frameBuffer = new BufferAccessStream();

    private boolean sequenceBroken = false;

    private int sequenceNumber;

    /**
     * Subtracted from the RTP timestamp before it is scaled to milliseconds; setBaseTime replaces
     * it.
     */
    private int timestampOffset = 2000000000;

    @Override
    public void reset() {
        sequenceBroken = false;
        frameBuffer.reset();
    }

    @Override
    public void setBaseTime(int baseTime) {
        timestampOffset = baseTime;
    }

    @Override
    public void depacketize(byte[] packet, int length) {
        // Drops packets shorter than the 12-byte fixed header, and lengths larger than the array.
        if (length < 12 || length > packet.length) {
            return;
        }
        boolean hasExtension = (packet[0] & 0x10) == 0x10;
        boolean hasPadding = (packet[0] & 0x20) == 0x20;

        int timestamp, sequence = ByteUtils.readShort(packet, 2);
        // Any mismatch with the expected number, the first packet included, discards the frame
        // being built until the next start fragment calls reset(). The 16-bit number wraps to 0.
        sequenceNumber = (sequenceNumber + 1) & 0xffff;
        if (sequence != sequenceNumber) {
            sequenceNumber = sequence;
            sequenceBroken = true;
        }

        // fixed RTP header, followed by the header extension if present
        int headerLength = 12;
        if (hasExtension) {
            if (length < 16) {
                return;
            }
            // The extension length counts 32-bit words, so a length of 2 gives 12 + 4 + 8 = 24
            // header bytes.
            headerLength += 4 + 4 * ByteUtils.readShort(packet, 14);
        }

        // fragmentation unit indicator and header must follow the RTP header
        if (headerLength < 12 || headerLength + 2 > length) {
            return;
        }

        // The last byte holds the padding count, which is excluded from the payload.
        int padding = hasPadding ? (packet[length - 1] & 0xff) : 0;
        int payloadLength = length - (headerLength + 2) - padding;
        if (payloadLength < 0) {
            return;
        }

        int pos = headerLength;

        // fragmentation unit indicator and header
        int fragment = packet[pos++];
        int fragmented = packet[pos++];
        // Start bit.
        if ((fragmented & 0x80) == 0x80)
        {
            // start of a new fragmented unit: rebuild its header byte
            reset();
            frameBuffer.write((fragment & 0xe0) | (fragmented & 0x1f));
        }
        if (!sequenceBroken)
        {
            frameBuffer.write(packet, pos, payloadLength);
            // End bit.
            if ((fragmented & 0x40) == 0x40)
            {
                // end of the fragmented unit: publish the assembled frame
                FrameEvent event = new FrameEvent();
                event.payload = frameBuffer.toByteArray();
                timestamp = ByteUtils.readInt(packet, 4);
                // Converts a 90 kHz clock to milliseconds: a difference of 90000 gives 1000.
                event.timestamp = (timestamp - timestampOffset) / 90;
                EventBus.getDefault().post(event);
                frameBuffer.reset();
            }
        }
    }

    public static class FrameEvent {
        public int timestamp;

        public byte[] payload;
    }
}
