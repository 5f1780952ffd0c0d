package com.symelin.vievusolution.collect;

import com.a.a.a.f;

/**
 * Holds no state, so one shared instance is enough. Each call returns a new empty builder.
 */
final class StringBuilderSupplier implements f {

  private static final StringBuilderSupplier INSTANCE = new StringBuilderSupplier();

  private StringBuilderSupplier() {
  }

  public static f getInstance() {
    return INSTANCE;
  }

  @Override
  public Object b() {
    return new StringBuilder();
  }
}
