package com.symelin.vievusolution.media.receiver;

/**
 * Sample rate and AudioFormat.CHANNEL_OUT_* configuration of an RTP audio payload type.
 */
public class AudioCodec {

    private final int sampleRate;

    private final int channelConfig;

    public AudioCodec(int sampleRate, int channelConfig) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }
}
