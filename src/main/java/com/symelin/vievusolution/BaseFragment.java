/*
 * Base fragment that registers with the default EventBus in onCreate and unregisters in onDestroy
 * when eventBusEnabled is true, checking registration first so neither call repeats. When its view
 * is destroyed it hides the keyboard and unbinds ButterKnife views.
 */
package com.symelin.vievusolution;

import android.app.Fragment;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.symelin.vievusolution.util.AndroidUtils;

import de.greenrobot.event.EventBus;

public class BaseFragment extends Fragment {

    /**
     * Checked in both onCreate and onDestroy, so a subclass should set it at construction.
     */
    protected boolean eventBusEnabled = false;

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (eventBusEnabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AndroidUtils.hideKeyboard(getActivity());
        ButterKnife.unbind(this);
    }
}
