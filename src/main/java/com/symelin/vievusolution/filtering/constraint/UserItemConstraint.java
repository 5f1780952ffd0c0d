package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.User;

/**
 * Constraint for one user under "UserIds", the same key UserConstraintBuilder uses; users match by ID,
 * not by name.
 */
public class UserItemConstraint extends ValueConstraint<User> {

    public UserItemConstraint(User user) {
        super(R.id.userItem, "UserIds", user, R.string.user_constraint);
    }

    @Override
    protected boolean matchesValue(User user) {
        return value.getUserId() == user.getUserId();
    }

    @Override
    protected String valueString() {
        return String.valueOf(value.getUserId());
    }

    @Override
    protected String getDisplayName() {
        return value.getUserName();
    }
}
