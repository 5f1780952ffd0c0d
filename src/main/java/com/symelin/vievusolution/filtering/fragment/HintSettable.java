package com.symelin.vievusolution.filtering.fragment;

/**
 * Defines a hint resource id property
 */
public interface HintSettable {
    /**
     * The value is a string resource id, and 0 means no hint.
     */
    void setHint(int hintResId);
}
