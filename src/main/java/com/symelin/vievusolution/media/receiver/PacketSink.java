/*
 * Contract for consumers of raw packet bytes with resettable state and a base time.
 */
package com.symelin.vievusolution.media.receiver;

import java.io.IOException;

public interface PacketSink {
    void reset();

    void setBaseTime(int baseTime);

    void depacketize(byte[] packet, int length)
            throws IOException;
}
