package com.symelin.vievusolution.login;

import com.symelin.vievusolution.BaseFragment;

public abstract class BaseLoginFragment extends BaseFragment {

    /**
     * Every login fragment receives event bus events through its onEvent handlers.
     */
    public BaseLoginFragment() {
        eventBusEnabled = true;
    }

    /**
     * Sends the request for the fragment's pending action.
     */
    protected abstract void submitAction();

    /**
     * Gets the parent login activity.
     *
     * @return The login activity instance.
     */
    protected LoginActivity getLoginActivity() {
        // The cast fails unless the host is a LoginActivity.
        return (LoginActivity) getActivity();
    }
}
