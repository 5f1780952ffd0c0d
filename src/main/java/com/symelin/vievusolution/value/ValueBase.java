/*
 * Empty abstract base extended by CompositeValue and PairValue, neither of which implements
 * Encodable.
 */
package com.symelin.vievusolution.value;

abstract public class ValueBase {
}
