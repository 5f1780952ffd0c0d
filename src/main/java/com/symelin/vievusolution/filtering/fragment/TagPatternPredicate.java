/*
 * Stream filter that keeps a Tag when the stored pattern matches its name; the test itself is done
 * by MultiTagConstraintFragment.matchesTag.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Tag;

import java.util.regex.Pattern;

final class TagPatternPredicate implements com.annimon.stream.function.Predicate {
  /**
   * Compiled by the caller and shared by every test in one filtering pass.
   */
  private final Pattern pattern;

  private TagPatternPredicate(Pattern pattern) {
    this.pattern = pattern;
  }

  public static com.annimon.stream.function.Predicate create(Pattern pattern) {
    return new TagPatternPredicate(pattern);
  }

  @Override
  public boolean test(Object input) {
    Tag tag = (Tag) input;
    return MultiTagConstraintFragment.matchesTag(pattern, tag);
  }
}
