/*
 * Wraps a FileDetailsFragment in a Runnable whose run calls the fragment's loadThumbnail, so
 * loading can be handed wherever a Runnable is accepted.
 */
package com.symelin.vievusolution.details.files;

final class ThumbnailLoadTask implements Runnable {

  private final FileDetailsFragment fragment;

  private ThumbnailLoadTask(FileDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadThumbnail();
  }

  public static Runnable create(FileDetailsFragment fragment) {
    return new ThumbnailLoadTask(fragment);
  }
}
