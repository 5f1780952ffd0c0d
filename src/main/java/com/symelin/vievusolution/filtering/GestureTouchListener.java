/*
 * Touch listener that forwards every event on the results error overlay to a GestureDetector
 * through FilterResultsActivity.handleErrorTouch, which reports each touch as consumed.
 */
package com.symelin.vievusolution.filtering;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {
    public static View.OnTouchListener create(GestureDetector detector) {
        return new GestureTouchListener(detector);
    }

    private final GestureDetector detector;

    private GestureTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return FilterResultsActivity.handleErrorTouch(detector, v, event);
    }
}
