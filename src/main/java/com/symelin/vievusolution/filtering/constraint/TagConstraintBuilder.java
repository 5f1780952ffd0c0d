/*
 * Builder for the tag filter that turns each received Tag into a TagConstraint, using
 * TagFragmentSupplier for input.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Tag;

public class TagConstraintBuilder extends ConstraintBuilder {

    public TagConstraintBuilder() {
        super("TagIds", R.string.tag_constraint, R.drawable.fa_tags,
                TagFragmentSupplier.getInstance(), R.id.tagItem);
    }

    protected Constraint<Tag> createTagConstraint(Tag value) {
        return new TagConstraint(value);
    }

    @Override
    protected Constraint createConstraint(Object value) {
        // Non-Tag values throw ClassCastException here.
        return createTagConstraint((Tag) value);
    }
}
