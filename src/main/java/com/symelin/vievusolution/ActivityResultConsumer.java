/*
 * Wraps one activity result (request code, result code and intent) as a stream consumer that
 * replays it on each fragment it receives. accept casts its argument to LocationFragment, so any
 * other object fails with ClassCastException.
 */
package com.symelin.vievusolution;

import android.content.Intent;

import com.annimon.stream.function.Consumer;
import com.symelin.vievusolution.details.location.LocationFragment;

final class ActivityResultConsumer implements Consumer {

  private final int requestCode;

  private final int resultCode;

  private final Intent data;

  private ActivityResultConsumer(int requestCode, int resultCode, Intent data) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }

  public static Consumer create(int requestCode, int resultCode, Intent data) {
    return new ActivityResultConsumer(requestCode, resultCode, data);
  }

  @Override
  public void accept(Object fragment) {
    ((LocationFragment) fragment).onActivityResult(requestCode, resultCode, data);
  }
}
