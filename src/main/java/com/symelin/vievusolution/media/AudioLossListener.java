package com.symelin.vievusolution.media;

import android.media.AudioManager;

/**
 * Singleton passed to abandonAudioFocus. It only logs the focus change codes it receives.
 */
final class AudioLossListener implements AudioManager.OnAudioFocusChangeListener {

    private static final AudioLossListener INSTANCE = new AudioLossListener();

    public static AudioManager.OnAudioFocusChangeListener getInstance() {
        return INSTANCE;
    }

    private AudioLossListener() {
    }

    @Override
    public void onAudioFocusChange(int i) {
        MediaService.logAudioFocusAbandoned(i);
    }
}
