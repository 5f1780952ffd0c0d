package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Tag;

import java.util.regex.Pattern;

/**
 * Keeps tags whose name matches, as decided by MultiTagConstraintFragment.matchesTag.
 */
final class TagPatternPredicate implements com.a.a.a.e {
  private final Pattern pattern;

  private TagPatternPredicate(Pattern pattern) {
    this.pattern = pattern;
  }

  public static com.a.a.a.e create(Pattern pattern) {
    return new TagPatternPredicate(pattern);
  }

  @Override
  public boolean a(Object input) {
    Tag tag = (Tag) input;
    return MultiTagConstraintFragment.matchesTag(pattern, tag);
  }
}
