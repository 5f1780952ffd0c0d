/*
 * Stream filter that keeps only the tags the MultiTagConstraintFragment reports as checked through
 * isTagChecked. It reads the fragment's state on each test, so results follow the checks current
 * at filtering time.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Tag;

final class TagFilterPredicate implements com.annimon.stream.function.Predicate {
  private final MultiTagConstraintFragment fragment;

  private TagFilterPredicate(MultiTagConstraintFragment fragment) {
    this.fragment = fragment;
  }

  public static com.annimon.stream.function.Predicate create(MultiTagConstraintFragment fragment) {
    return new TagFilterPredicate(fragment);
  }

  @Override
  public boolean test(Object input) {
    // Input that is not a Tag throws ClassCastException.
    Tag tag = (Tag) input;
    return fragment.isTagChecked(tag);
  }
}
