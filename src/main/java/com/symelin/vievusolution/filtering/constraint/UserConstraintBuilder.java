/*
 * Builds user filter constraints under the key "UserIds", pairing a user search fragment with one
 * constraint per chosen user.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.User;

public class UserConstraintBuilder extends ConstraintBuilder {

    public UserConstraintBuilder() {
        super("UserIds", R.string.user, R.drawable.ic_user, UserFragmentSupplier.getInstance(), R.id.userItem);
    }

    protected Constraint<User> createUserConstraint(User user) {
        return new UserItemConstraint(user);
    }

    @Override
    protected Constraint createConstraint(Object item) {
        // The item must be a User, or the cast throws ClassCastException.
        return createUserConstraint((User) item);
    }

}
