/*
 * Lets CategoryCache deliver its result: the collection, or null on failure, is handed to the
 * fragment's filterCategories.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Category;

import java.util.Collection;

final class CategoryConsumer implements com.annimon.stream.function.Consumer {
  private final CategoryConstraintFragment fragment;

  private CategoryConsumer(CategoryConstraintFragment fragment) {
    this.fragment = fragment;
  }

  public static com.annimon.stream.function.Consumer create(CategoryConstraintFragment fragment) {
    return new CategoryConsumer(fragment);
  }

  @Override
  public void accept(Object input) {
    // Unchecked cast; input that is not a Collection throws ClassCastException.
    fragment.filterCategories((Collection<Category>) input);
  }
}
