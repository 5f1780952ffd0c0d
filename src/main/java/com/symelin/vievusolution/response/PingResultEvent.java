package com.symelin.vievusolution.response;

/**
 * Result of a connectivity ping, for the request id that asked for it.
 */
public class PingResultEvent {

    private boolean successful;
    private int requestId;

    public PingResultEvent(boolean successful, int requestId) {
        this.successful = successful;
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
