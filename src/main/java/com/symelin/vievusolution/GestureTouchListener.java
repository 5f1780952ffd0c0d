/*
 * Lets a GestureDetector drive a view's touch handling. Because onTouch returns true whatever the
 * detector decides, the view's own touch and click handling never runs for those events.
 */
package com.symelin.vievusolution;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class GestureTouchListener implements OnTouchListener {

  private final GestureDetector detector;

  private GestureTouchListener(GestureDetector detector) {
    this.detector = detector;
  }

  public static OnTouchListener create(GestureDetector detector) {
    return new GestureTouchListener(detector);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Every touch goes to the detector given at creation and is consumed.
    detector.onTouchEvent(event);
    return true;
  }
}
