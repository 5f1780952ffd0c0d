/*
 * Accumulator handed out by Joiner: each call appends one value to the builder through
 * Joiner.accumulate, which writes the separator followed by the converted value.
 */
package com.symelin.vievusolution.collect;

import com.annimon.stream.function.BiConsumer;

final class JoinAccumulator implements BiConsumer {

  private final Joiner joiner;

  private JoinAccumulator(Joiner joiner) {
    this.joiner = joiner;
  }

  public static BiConsumer create(Joiner joiner) {
    return new JoinAccumulator(joiner);
  }

  @Override
  public void accept(Object builder, Object value) {
    joiner.accumulate((StringBuilder) builder, value);
  }
}
