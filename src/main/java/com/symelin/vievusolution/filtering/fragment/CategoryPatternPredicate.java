/*
 * Stream filter that keeps a Category when the stored pattern finds a match in its name, with the
 * test itself done by CategoryConstraintFragment.matchesCategory.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Category;

import java.util.regex.Pattern;

final class CategoryPatternPredicate implements com.annimon.stream.function.Predicate {
  /**
   * Compiled once per search and reused for every category tested.
   */
  private final Pattern pattern;

  private CategoryPatternPredicate(Pattern pattern) {
    this.pattern = pattern;
  }

  public static com.annimon.stream.function.Predicate create(Pattern pattern) {
    return new CategoryPatternPredicate(pattern);
  }

  @Override
  public boolean test(Object input) {
    Category category = (Category) input;
    return CategoryConstraintFragment.matchesCategory(pattern, category);
  }
}
