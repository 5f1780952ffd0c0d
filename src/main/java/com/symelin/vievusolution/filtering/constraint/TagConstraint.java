/*
 * Tag constraint keyed TagIds: tags match by id, the label shows the tag name and the subtitle the
 * id.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Tag;

public class TagConstraint extends ValueConstraint<Tag> {
    public TagConstraint(Tag value) {
        super(R.id.tagItem, "TagIds", value, R.string.tag_constraint);
    }

    @Override
    protected boolean matchesValue(Tag otherValue) {
        // Names are not compared, so two tags with the same id match.
        return value.getTagId() == otherValue.getTagId();
    }

    @Override
    protected String valueString() {
        return String.valueOf(value.getTagId());
    }

    @Override
    protected String getDisplayName() {
        return value.getTagName();
    }
}
