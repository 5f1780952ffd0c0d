/*
 * Shared stateless function that turns a DateWrapper value into an UploadDateConstraint for
 * ConstraintBuilder's constraint-factory slot.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.DateWrapper;
import com.symelin.vievusolution.filtering.constraint.UploadDateConstraint;

final class UploadDateConstraintFactory implements com.annimon.stream.function.Function {

    private static final UploadDateConstraintFactory INSTANCE = new UploadDateConstraintFactory();

    private UploadDateConstraintFactory() {
    }

    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        // The Object argument is cast unchecked, so anything but a DateWrapper throws
        // ClassCastException.
        return new UploadDateConstraint((DateWrapper) value);
    }
}
