package com.symelin.vievusolution.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.filtering.constraint.Constraint;

import java.util.ArrayList;
import java.util.List;

/**
 * The constraints picked so far, one row each ("title: label"). A constraint that matches one
 * already in the list replaces it in place; tapping a row removes its constraint. The list is kept
 * across configuration changes by retaining the instance.
 */
public class SearchConstraintsFragment extends Fragment implements View.OnClickListener {

    private final List<Constraint> constraints = new ArrayList<>();
    private ScrollView scrollView;
    private LinearLayout rowsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = new ScrollView(getActivity());
        rowsLayout = new LinearLayout(getActivity());
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rowsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (Constraint constraint : constraints) {
            rowsLayout.addView(createRow(constraint));
        }
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scrollView = null;
        rowsLayout = null;
    }

    public List<Constraint> getConstraints() {
        return new ArrayList<>(constraints);
    }

    public void addConstraint(Constraint constraint) {
        Constraint match = constraint.findMatch(constraints);
        if (match != null) {
            int index = constraints.indexOf(match);
            constraints.set(index, constraint);
            if (rowsLayout != null) {
                View oldRow = rowsLayout.getChildAt(index);
                rowsLayout.removeViewAt(index);
                View row = createRow(constraint);
                rowsLayout.addView(row, index);
                // The replaced row keeps its place, so its old bounds tell where to scroll.
                scrollView.post(FragmentUpdateTask.create(this, oldRow.getTop(), oldRow.getBottom(), row));
            }
        } else {
            constraints.add(constraint);
            if (rowsLayout != null) {
                View row = createRow(constraint);
                rowsLayout.addView(row);
                // A new row has no bounds until the next layout pass.
                scrollView.post(FragmentViewTask.create(this, row));
            }
        }
    }

    /**
     * Scrolls the least distance that shows the span from top to bottom (content coordinates),
     * then marks the view pressed for a moment.
     */
    void scrollIntoView(int top, int bottom, View view) {
        if (scrollView == null) {
            return;
        }
        int visibleTop = scrollView.getScrollY();
        int visibleBottom = visibleTop + scrollView.getHeight();
        if (top < visibleTop) {
            scrollView.smoothScrollTo(0, top);
        } else if (bottom > visibleBottom) {
            scrollView.smoothScrollTo(0, Math.min(top, bottom - scrollView.getHeight()));
        }
        view.setPressed(true);
        view.setPressed(false);
    }

    void scrollToChildTop(View child) {
        scrollIntoView(child.getTop(), child.getBottom(), child);
    }

    @Override
    public void onClick(View row) {
        int index = rowsLayout.indexOfChild(row);
        if (index >= 0) {
            constraints.remove(index);
            rowsLayout.removeViewAt(index);
        }
    }

    private View createRow(Constraint constraint) {
        TextView row = new TextView(getActivity());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setText(getString(constraint.getTitleResId()) + ": " + constraint.getLabel());
        row.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_btn_grey, 0);
        row.setCompoundDrawablePadding(padding);
        row.setOnClickListener(this);
        return row;
    }
}
