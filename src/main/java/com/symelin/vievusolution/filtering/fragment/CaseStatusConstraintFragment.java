/*
 * Lets the user pick one case status from a spinner and emits it through onValue. The spinner is
 * filled asynchronously from CaseStatusCache: the progress bar shows until the cache calls back,
 * and the add button is enabled once statuses have loaded.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.adapter.TextAdapter;
import com.symelin.vievusolution.bean.CaseStatus;
import com.symelin.vievusolution.store.CaseStatusCache;

import java.util.Collection;

public class CaseStatusConstraintFragment extends ConstraintProvider<CaseStatus> {

    @Bind(R.id.progressbar) ProgressBar progressBar;
    @Bind(R.id.spinner_case_status) Spinner caseStatusSpinner;
    @Bind(R.id.action_add) Button addButton;

    private ItemListAdapter<CaseStatus, ?> statusAdapter;

    void showStatuses(Collection<CaseStatus> statuses) {
        progressBar.setVisibility(View.GONE);
        caseStatusSpinner.setVisibility(View.VISIBLE);
        // A null collection means the load failed, so the spinner stays empty and the button is
        // not enabled. The toast is skipped when the fragment is no longer attached, since there
        // would be no activity to show it in.
        if (statuses != null) {
            addButton.setEnabled(true);
            statusAdapter.replaceAll(statuses);
        } else if (isAdded()) {
            Toast.makeText(getActivity(), R.string.message_failed_load_case_statuses, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.action_add)
    void addSearchConstraint() {
        onValue(statusAdapter.getItem(caseStatusSpinner.getSelectedItemPosition()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.constraint_case_status, container, false);
        ButterKnife.bind(this, view);
        // The adapter starts with no items and labels each status through CaseStatusNameFunction;
        // showStatuses fills it when the cache answers.
        statusAdapter = new TextAdapter<CaseStatus>(getActivity(), null, CaseStatusNameFunction.getInstance());
        caseStatusSpinner.setAdapter(statusAdapter);
        CaseStatusCache.getInstance().request(this::showStatuses);
        return view;
    }

}
