package com.symelin.vievusolution;

import android.view.View;

import com.a.a.a.c;

final class ViewConsumer implements c {

  private final MainActivity activity;

  private ViewConsumer(MainActivity activity) {
    this.activity = activity;
  }

  public static c create(MainActivity activity) {
    return new ViewConsumer(activity);
  }

  @Override
  public void a(Object p1) {
    // The argument must be a View, or the cast throws ClassCastException.
    MainActivity.access$700(activity, (View) p1);
  }
}
