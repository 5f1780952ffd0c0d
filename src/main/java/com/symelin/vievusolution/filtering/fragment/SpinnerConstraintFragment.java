/*
 * Lets the user pick one option from a spinner and reports it as an IntWrapper. The two
 * string-array resource ids given to newInstance travel in the arguments. onCreateView reads them
 * back, fills the spinner with the labels and keeps the parallel values array. The add button
 * turns the selected position into the reported value.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.TextAdapter;
import com.symelin.vievusolution.bean.IntWrapper;

import java.util.Arrays;
import java.util.List;

public class SpinnerConstraintFragment extends ConstraintProvider<IntWrapper> {
    @Bind(R.id.spinner)
    Spinner spinner;
    private int labelsResId;
    private int valuesResId;
    /**
     * Parallel to the labels: entry i is the value for the label at position i, so this array must
     * be at least as long as the labels array.
     */
    private String[] values;

    public static SpinnerConstraintFragment newInstance(int labelsResId, int valuesResId) {
        final SpinnerConstraintFragment f = new SpinnerConstraintFragment();
        // Kept in the arguments, so a fragment that the system recreates still has them.
        Bundle arguments = new Bundle();
        arguments.putInt("labels_res_id", labelsResId);
        arguments.putInt("values_res_id", valuesResId);
        f.setArguments(arguments);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.constraint_define_status, container, false);
        ButterKnife.bind(this, v);
        labelsResId = getArguments().getInt("labels_res_id");
        valuesResId = getArguments().getInt("values_res_id");
        // Labels come from the first resource id and are shown in the spinner; values are only
        // looked up by position when a value is added.
        final List<String> labels = Arrays.asList(getResources().getStringArray(labelsResId));
        values = getResources().getStringArray(valuesResId);
        final TextAdapter adapter = new TextAdapter<>(getActivity(), labels);
        spinner.setAdapter(adapter);
        spinner.setVisibility(View.VISIBLE);
        return v;
    }

    @OnClick(R.id.add)
    void addSearchConstraint() {
        final int pos = spinner.getSelectedItemPosition();
        // The number is 1-based: picking the third label, at position 2, reports IntWrapper(3,
        // values[2]).
        onValue(new IntWrapper(pos + 1, values[pos]));
    }
}
