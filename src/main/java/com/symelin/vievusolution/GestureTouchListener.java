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
  public boolean onTouch(View p1, MotionEvent p2) {
    // Every touch goes to the detector given at creation. The returned value decides whether the
    // touch is consumed.
    return NoCameraFragment.forwardTouchEvent(detector, p1, p2);
  }
}
