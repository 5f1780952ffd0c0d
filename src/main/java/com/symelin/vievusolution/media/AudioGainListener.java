package com.symelin.vievusolution.media;

import android.media.AudioManager;

/**
 * Singleton passed to requestAudioFocus and abandonAudioFocus. It only logs focus changes and
 * never pauses or ducks playback.
 */
final class AudioGainListener implements AudioManager.OnAudioFocusChangeListener {

    private static final AudioGainListener INSTANCE = new AudioGainListener();

    public static AudioManager.OnAudioFocusChangeListener getInstance() {
        return INSTANCE;
    }

    private AudioGainListener() {
    }

    @Override
    public void onAudioFocusChange(int i) {
        MediaService.logAudioFocusGained(i);
    }

}
