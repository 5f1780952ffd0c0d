package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Tag;

/**
 * Single shared instance that maps a Tag to its tag name.
 */
final class TagNameFunction implements com.a.a.a.d {
  private static final TagNameFunction INSTANCE = new TagNameFunction();

  private TagNameFunction() {}

  public static com.a.a.a.d getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object input) {
    Tag tag = (Tag) input;
    return tag.getTagName();
  }
}
