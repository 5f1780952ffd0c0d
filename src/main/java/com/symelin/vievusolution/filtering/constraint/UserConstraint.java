package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.User;

public class UserConstraint extends ConstraintBuilder {

    public UserConstraint() {
        super("UserIds", R.string.user, R.drawable.ic_user, UserFragmentFactory.getInstance(), R.id.userItem);
    }

    protected Constraint<User> createUserItem(User user) {
        return new UserItemConstraint(user);
    }

    @Override
    protected Constraint createConstraint(Object item) {
        return createUserItem((User) item);
    }

}
