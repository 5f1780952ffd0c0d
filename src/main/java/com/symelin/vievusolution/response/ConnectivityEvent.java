package com.symelin.vievusolution.response;

/**
 * Posted when the network connection is gained or lost; the flag tells which.
 */
public class ConnectivityEvent {

    private boolean flag;

    public ConnectivityEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
