/*
 * Bridges an input provider and a constraint listener for one filter key. getFragment lazily
 * creates the provider through the FragmentSupplier and registers this builder as its value
 * listener; when the provider reports a value, onValue turns it into a Constraint via
 * createConstraint and forwards it to the listener given to setListener. Both the provider and the
 * listener are held only through weak references, so the builder never keeps them alive.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;

import java.lang.ref.WeakReference;

public class ConstraintBuilder<TValue> implements ConstraintProvider.ValueListener<TValue> {
    protected int itemId;
    protected String filterKey;
    protected int itemLabelRes;
    protected int iconRes;
    protected FragmentSupplier<TValue> fragmentSupplier;
    protected WeakReference<ConstraintProvider<TValue>> fragmentRef;
    protected WeakReference<ConstraintListener<TValue>> listenerRef;
    protected com.annimon.stream.function.Function<TValue, Constraint<TValue>> constraintFactory;

    public ConstraintBuilder(String filterKey, int itemLabelRes, int iconRes,
                             FragmentSupplier<TValue> fragmentSupplier, int itemId) {
        // The null argument resolves to the factory overload, leaving constraintFactory unset.
        this(filterKey, itemLabelRes, iconRes, fragmentSupplier, null);
        // The item id replaces the label resource that the other constructor uses as id.
        this.itemId = itemId;
    }

    public ConstraintBuilder(String filterKey, int itemLabelRes, int iconRes,
                             FragmentSupplier<TValue> fragmentSupplier,
                             com.annimon.stream.function.Function<TValue, Constraint<TValue>> constraintFactory) {
        this.itemId = itemLabelRes;
        this.filterKey = filterKey;
        this.itemLabelRes = itemLabelRes;
        this.iconRes = iconRes;
        this.fragmentSupplier = fragmentSupplier;
        this.constraintFactory = constraintFactory;
    }

    public int getItemLabelRes() {
        return itemLabelRes;
    }

    public void setListener(ConstraintListener<TValue> listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public void onValue(TValue value) {
        // Values are dropped when no listener was set or the listener has already been collected.
        ConstraintListener<TValue> listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onConstraint(createConstraint(value));
        }
    }

    protected Constraint<TValue> createConstraint(TValue value) {
        // Subclasses that override this skip the factory; otherwise a set factory wins and a plain
        // Constraint titled by itemLabelRes is the fallback.
        return constraintFactory != null
                ? constraintFactory.apply(value)
                : new Constraint<>(itemId, filterKey, value, itemLabelRes);
    }

    public ConstraintProvider<TValue> getFragment() {
        ConstraintProvider<TValue> fragment = fragmentRef != null ? fragmentRef.get() : null;
        // Rebuilt when never created or already collected; the new provider must get setListener
        // so its values reach onValue.
        if (fragment == null) {
            fragment = fragmentSupplier.createFragment();
            fragmentRef = new WeakReference<>(fragment);
            fragment.setListener(this);
        }
        return fragment;
    }

    public interface FragmentSupplier<TValue> {
        ConstraintProvider<TValue> createFragment();
    }

    public interface ConstraintListener<TValue> {
        void onConstraint(Constraint<TValue> constraint);
    }
}
