package com.symelin.vievusolution.media;

import android.media.AudioManager;

/**
 * Singleton that only logs the focus change codes it receives as abandoned.
 */
final class AudioLossListener implements AudioManager.OnAudioFocusChangeListener {

    private static final AudioLossListener INSTANCE = new AudioLossListener();

    public static AudioManager.OnAudioFocusChangeListener getInstance() {
        return INSTANCE;
    }

    private AudioLossListener() {
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        MediaService.logAudioFocusAbandoned(focusChange);
    }
}
