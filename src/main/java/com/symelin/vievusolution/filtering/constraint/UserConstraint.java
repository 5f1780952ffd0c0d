package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.bean.User;

public class UserConstraint extends ConstraintBuilder {

    public UserConstraint() {
        super("UserIds", 2131165284, 2130837621, UserFragmentFactory.getInstance(), 2131558417);
    }

    protected Constraint<User> createUserItem(User user) {
        return new UserItemConstraint(user);
    }

    @Override
    protected Constraint createConstraint(Object item) {
        return createUserItem((User) item);
    }

}
