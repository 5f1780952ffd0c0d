package com.symelin.vievusolution.request;

import com.symelin.vievusolution.value.IntValue;

/**
 *  OpenSession (0x1002) for the given session, sent as the first transaction.
 */
public class ChannelRequest extends CommandRequest {

    public ChannelRequest(int sessionId) {
        super((short) 0x1002);
        setIndex(1);
        addEntry(new IntValue(sessionId));
    }
}
