/*
 * Receives the loaded tag list and hands it to the fragment's onTagsLoaded, holding that fragment
 * for as long as the consumer lives.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Tag;

import java.util.List;

final class TagListConsumer implements com.annimon.stream.function.Consumer {
  private final MultiTagConstraintFragment fragment;

  private TagListConsumer(MultiTagConstraintFragment fragment) {
    this.fragment = fragment;
  }

  public static com.annimon.stream.function.Consumer create(MultiTagConstraintFragment fragment) {
    return new TagListConsumer(fragment);
  }

  @Override
  public void accept(Object input) {
    // The cast needs a List, not just any collection; other input throws ClassCastException.
    fragment.onTagsLoaded((List<Tag>) input);
  }
}
