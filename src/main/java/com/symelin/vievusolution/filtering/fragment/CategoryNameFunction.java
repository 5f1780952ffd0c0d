package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Category;

/**
 * Single shared instance that maps a Category to its category name.
 */
final class CategoryNameFunction implements com.a.a.a.d {
  private static final CategoryNameFunction INSTANCE = new CategoryNameFunction();

  private CategoryNameFunction() {}

  public static com.a.a.a.d getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object input) {
    Category category = (Category) input;
    return category.getCategoryName();
  }
}
