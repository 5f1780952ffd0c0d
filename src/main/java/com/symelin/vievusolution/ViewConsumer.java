/*
 * Stream consumer that casts each received object to View and passes it, together with the
 * activity bound at creation, to MainActivity.setVersionText.
 */
package com.symelin.vievusolution;

import android.view.View;

import com.annimon.stream.function.Consumer;

final class ViewConsumer implements Consumer {

  private final MainActivity activity;

  private ViewConsumer(MainActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MainActivity activity) {
    return new ViewConsumer(activity);
  }

  @Override
  public void accept(Object view) {
    MainActivity.setVersionText(activity, (View) view);
  }
}
