/*
 * Camera-file version of the shared edit form. It supplies its own layout and title, always allows
 * saving, and ties the never-delete switch to the lockdown switch.
 */
package com.symelin.vievusolution.details.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.details.files.FileEditFragment;

public class CameraFileEditFragment extends FileEditFragment implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected int getTitleResId() {
        return R.string.fileEdit;
    }

    @Override
    protected boolean canSave() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_camera_file_edit;
    }

    // a locked-down video is always kept, so "never delete" follows the lockdown switch
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        neverDeleteSwitch.getToggleSwitch().setChecked(isChecked);
        neverDeleteSwitch.getToggleSwitch().setEnabled(!isChecked);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        getActivity().setTitle(getTitleResId());
        // Sets the starting state from the loaded item, because onCheckedChanged only runs on
        // later toggles: a locked-down file starts with never-delete disabled.
        neverDeleteSwitch.getToggleSwitch().setEnabled(!item.isLockDownVideo());
        // The switches and item come from the base class, so these lines must run after
        // super.onCreateView has built the view.
        lockdownSwitch.setOnCheckedChangeListener(this);
        return rootView;
    }
}
