/*
 * Adapts the file editor for uploads. It uses the upload menu and title and hides the duplicate
 * button. When the arguments from newInstance carry a case id, the new item is bound to that case,
 * the title names the case upload, and the case name field is prefilled with its action drawable
 * hidden. onCreateView reads the arguments only after the parent has built the view, so the
 * inherited item must exist by then.
 */
package com.symelin.vievusolution;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.details.files.FileEditFragment;
import com.symelin.vievusolution.ui.ActionDrawableEditText;

public class CaseEditFragment extends FileEditFragment {

  public CaseEditFragment() {
    // Set in the constructor so the field holds the upload menu before any lifecycle method runs.
    menuResId = R.menu.upload;
  }

  public static CaseEditFragment newInstance(int caseId, String caseName) {
    CaseEditFragment fragment = new CaseEditFragment();
    Bundle args = new Bundle(2);
    args.putInt("case_id", caseId);
    args.putString("case_name", caseName);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void loadUserImage(int userId) {
    // do nothing
  }

  @Override
  protected int getTitleResId() {
    return R.string.title_upload;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.findById(view, R.id.btn_duplicate).setVisibility(View.GONE);
    // Without a case id, as when the fragment is created without newInstance, the item keeps no
    // case and the generic upload title is used.
    if (getArguments() != null && getArguments().containsKey("case_id")) {
      item.setCaseId(getArguments().getInt("case_id"));
      item.setCaseName(getArguments().getString("case_name"));
      getDetailsActivity().setTitle(R.string.title_upload_to_case);
      if (caseNameEditText != null) {
        caseNameEditText.setText(item.getCaseName());
        if (caseNameEditText instanceof ActionDrawableEditText) {
          ((ActionDrawableEditText) caseNameEditText).setActionDrawableVisible(false);
        }
      }
    } else {
      getDetailsActivity().setTitle(R.string.title_upload_file);
    }
    return view;
  }

  @Override
  protected boolean canSave() {
    // Saving is allowed whatever the fields hold.
    return true;
  }
}
