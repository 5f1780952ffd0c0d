/*
 * Three retention modes: off, an override, or never delete.
 */
package com.symelin.vievusolution.bean;

public enum RetentionOverrideState {
    OFF,
    OVERRIDE,
    NEVER_DELETE,
}
