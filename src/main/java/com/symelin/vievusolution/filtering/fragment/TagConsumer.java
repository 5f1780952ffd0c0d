/*
 * Lets TagCache deliver its result: the collection of tags, or null on failure, goes to the
 * fragment's filterTags.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Tag;

import java.util.Collection;

final class TagConsumer implements com.annimon.stream.function.Consumer {
  private final TagConstraintFragment fragment;

  private TagConsumer(TagConstraintFragment fragment) {
    this.fragment = fragment;
  }

  public static com.annimon.stream.function.Consumer create(TagConstraintFragment fragment) {
    return new TagConsumer(fragment);
  }

  @Override
  public void accept(Object input) {
    // Unchecked cast; input that is not a Collection throws ClassCastException.
    fragment.filterTags((Collection<Tag>) input);
  }
}
