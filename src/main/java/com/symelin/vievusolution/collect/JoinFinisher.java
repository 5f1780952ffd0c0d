/*
 * Finisher handed out by Joiner: it turns the accumulated builder into the result string through
 * Joiner.finish, which strips the leading separator.
 */
package com.symelin.vievusolution.collect;

import com.annimon.stream.function.Function;

final class JoinFinisher implements Function {

  private final Joiner joiner;

  private JoinFinisher(Joiner joiner) {
    this.joiner = joiner;
  }

  public static Function create(Joiner joiner) {
    return new JoinFinisher(joiner);
  }

  @Override
  public Object apply(Object builder) {
    return joiner.finish((StringBuilder) builder);
  }
}
