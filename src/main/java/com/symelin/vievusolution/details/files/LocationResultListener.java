package com.symelin.vievusolution.details.files;

import android.content.Intent;

import com.symelin.vievusolution.details.location.LocationFragment;

/**
 * Holds an activity result so it can be handed to a LocationFragment through
 * FileDetailsActivity.forwardActivityResult. The argument is cast, so any other type throws
 * ClassCastException.
 */
final class LocationResultListener implements com.a.a.a.c {

  private final int requestCode;
  private final int resultCode;
  private final Intent data;

  private LocationResultListener(int requestCode, int resultCode, Intent data) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public void a(final Object fragment) {
    FileDetailsActivity.forwardActivityResult(requestCode, resultCode, data,
            (LocationFragment) fragment);
  }

  public static com.a.a.a.c create(int requestCode, int resultCode, Intent data) {
    return new LocationResultListener(requestCode, resultCode, data);
  }
}
