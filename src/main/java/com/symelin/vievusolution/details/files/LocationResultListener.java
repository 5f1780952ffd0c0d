package com.symelin.vievusolution.details.files;

import android.content.Intent;

import com.symelin.vievusolution.details.location.LocationFragment;

/**
 * Holds an activity result so it can be handed to a LocationFragment through its
 * onActivityResult. The argument is cast, so any other type throws
 * ClassCastException.
 */
final class LocationResultListener implements com.annimon.stream.function.Consumer {

  private final int requestCode;
  private final int resultCode;
  private final Intent data;

  private LocationResultListener(int requestCode, int resultCode, Intent data) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public void accept(final Object fragment) {
    ((LocationFragment) fragment).onActivityResult(requestCode, resultCode, data);
  }

  public static com.annimon.stream.function.Consumer create(int requestCode, int resultCode, Intent data) {
    return new LocationResultListener(requestCode, resultCode, data);
  }
}
