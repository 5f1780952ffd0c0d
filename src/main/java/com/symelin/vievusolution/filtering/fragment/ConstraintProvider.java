package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.BaseFragment;

/**
 * Base class for all search constraint helper fragments
 */
public abstract class ConstraintProvider<T> extends BaseFragment {
    protected ValueListener<T> valueListener;

    /**
     * Sets an interface to notify when a search constraint is defined
     */
    public void setListener(ValueListener<T> listener) {
        valueListener = listener;
    }

    /**
     * Returns true only if a listener was set and notified. Without one, the value is dropped.
     */
    public boolean onValue(T value) {
        if (null != valueListener) {
            valueListener.onValue(value);
            return true;
        }
        return false;
    }

    public static interface ValueListener<T> {
        void onValue(T value);
    }
}
