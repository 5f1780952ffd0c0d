/*
 * Maps a Category to its category name for the list adapter; it holds no state, so one shared
 * instance is used.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Category;

final class CategoryNameFunction implements com.annimon.stream.function.Function {
  private static final CategoryNameFunction INSTANCE = new CategoryNameFunction();

  private CategoryNameFunction() {}

  public static com.annimon.stream.function.Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object input) {
    // Input that is not a Category throws ClassCastException.
    Category category = (Category) input;
    return category.getCategoryName();
  }
}
