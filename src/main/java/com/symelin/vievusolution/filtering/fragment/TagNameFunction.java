/*
 * Maps a Tag to its tag name for the list adapter; it holds no state, so a single shared instance
 * is used.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Tag;

final class TagNameFunction implements com.annimon.stream.function.Function {
  private static final TagNameFunction INSTANCE = new TagNameFunction();

  private TagNameFunction() {}

  public static com.annimon.stream.function.Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object input) {
    // Input that is not a Tag throws ClassCastException.
    Tag tag = (Tag) input;
    return tag.getTagName();
  }
}
