/*
 * A PtpPacket created with fixed arguments 8 and 4 and nothing else.
 */
package com.symelin.vievusolution.packet;

import com.symelin.vievusolution.ptp.PtpPacket;

public class SmallPacket extends PtpPacket {
    public SmallPacket() {
        super(8, 4);
    }
}
