/*
 * Singleton supplier that returns a new empty StringBuilder on every get, so each Joiner
 * collection builds into its own buffer.
 */
package com.symelin.vievusolution.collect;

import com.annimon.stream.function.Supplier;

final class StringBuilderSupplier implements Supplier {

  private static final StringBuilderSupplier INSTANCE = new StringBuilderSupplier();

  private StringBuilderSupplier() {
  }

  public static Supplier getInstance() {
    return INSTANCE;
  }

  @Override
  public Object get() {
    return new StringBuilder();
  }
}
