/*
 * Screen where the user builds search constraints for one filter bundle, chosen by the
 * "filter_bundle_id" extra. onCreate picks the layout and FilterBundle for that id and adds one
 * radio tab per bundle view id. Checking a tab shows that tab's ConstraintBuilder fragment and
 * makes this activity its listener, so finished constraints land in SearchConstraintsFragment. The
 * search menu item groups those constraints by filter key into a query map, adds file-type and
 * clip parameters, and hands the map to FilterResultsActivity, while connectivity events enable or
 * disable that item.
 */
package com.symelin.vievusolution.filtering;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.symelin.vievusolution.EventBusActivity;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.collect.Grouper;
import com.symelin.vievusolution.collect.Joiner;
import com.symelin.vievusolution.filtering.constraint.Constraint;
import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.response.ConnectivityEvent;
import com.symelin.vievusolution.ui.SearchConstraintsFragment;
import com.symelin.vievusolution.util.AndroidUtils;

import java.util.Map;

/**
 * Lets user choose filter parameters.
 */

public class FilterActivity extends EventBusActivity implements RadioGroup.OnCheckedChangeListener,
        ConstraintBuilder.ConstraintListener {

    /**
     * Bundle id (a string resource id) to layout; only the two ids FilterBundle knows have an
     * entry.
     */
    private static SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.string.bundle_video, R.layout.activity_filter_video);
        layoutIds.put(R.string.bundle_transcription, R.layout.activity_filter_transcription);
    }

    /**
     * The id must be one FilterBundle.forBundleId accepts, such as R.string.bundle_video; any
     * other id makes FilterBundle throw when the activity is created.
     */
    public static void start(Context context, int bundleId) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra("filter_bundle_id", bundleId);
        context.startActivity(intent);
    }

    @Bind(R.id.filter_tabs) RadioGroup filterTabs;
    @Bind(R.id.file_type_filter) RadioGroup fileTypeFilterSegment;
    private SearchConstraintsFragment constraintsFragment;
    private FilterBundle bundle;
    private MenuItem filterMenuItem;

    @Override
    public void onConstraint(Constraint constraint) {
        // Called by the active ConstraintBuilder once the user finishes a constraint; the fragment
        // collects every constraint used by the search.
        constraintsFragment.addConstraint(constraint);
    }

    public FilterBundle getBundle() {
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which matches neither bundle.
        int bundleId = getIntent().getIntExtra("filter_bundle_id", 0);
        setContentView(layoutIds.get(bundleId));
        ButterKnife.bind(this);
        bundle = FilterBundle.forBundleId(bundleId);
        // Tabs appear in the bundle's viewIds order; each RadioButton takes the view id as its own
        // id, so onCheckedChanged can use checkedId directly as the key into the bundle.
        for (int id: bundle.getViewIds()) {
            @SuppressLint("InflateParams") RadioButton childView = (RadioButton) getLayoutInflater().inflate(R.layout.constraint_item,
                    filterTabs, false);
            ConstraintBuilder constraint = bundle.getConstraint(id);
            childView.setText(constraint.getItemLabelRes());
            childView.setCompoundDrawablesWithIntrinsicBounds(0, constraint.getIconRes(), 0,0);
            childView.setId(id);
            filterTabs.addView(childView);
        }
        // The listener is set before the first tab is checked so that the check fires
        // onCheckedChanged and shows the first builder's fragment as soon as the screen opens.
        filterTabs.setOnCheckedChangeListener(this);
        ((RadioButton) filterTabs.getChildAt(0)).setChecked(true);
        // onConstraint and the search item both rely on this reference.
        constraintsFragment = (SearchConstraintsFragment) getFragmentManager().findFragmentById(R.id.search_constraints);
        // Defaults the segment to "all", which adds no FileType parameter at search time.
        if (fileTypeFilterSegment != null) {
            fileTypeFilterSegment.check(R.id.file_type_all);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_filters, menu);
        // Search starts enabled only when connected. Later ConnectivityEvent events toggle it.
        filterMenuItem = menu.findItem(R.id.menu_search);
        filterMenuItem.setEnabled(isConnected());
        return true;
    }

    /**
     * Delivered by the event bus; before the menu exists there is no item to toggle, and its first
     * state comes from isConnected in onCreateOptionsMenu.
     */
    public void onEvent(ConnectivityEvent response) {
        if (filterMenuItem != null) {
            filterMenuItem.setEnabled(response.getFlag());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.menu_search: {
                // Groups the constraints by filter key, joining the values of each key with commas
                Map<String, String> params = (Map<String, String>) com.annimon.stream.Stream.of(constraintsFragment.getConstraints())
                        .collect(new Grouper(FilterValueFunction.getInstance(),
                                new Joiner<>(",", ConstraintSummaryFunction.getInstance())));
                // Only audio-only ("1") and video-only ("2") add FileType; "all" or no checked
                // button leaves the key out.
                if (fileTypeFilterSegment != null) {
                    switch (fileTypeFilterSegment.getCheckedRadioButtonId()) {
                        case R.id.file_type_audio_only:
                            params.put("FileType", "1");
                            break;
                        case R.id.file_type_video_only:
                            params.put("FileType", "2");
                            break;
                    }
                }
                // Sent as the string "false" on every search.
                params.put("SkipClips", String.valueOf(false));
                // The bundle id travels along so the results screen picks the matching
                // FilterSource.
                FilterResultsActivity.start(this, bundle.getId(), params);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // FilterBundle caches its builders, so the same builder instance comes back on every visit
        // and its listener is reset to this activity on each tab change.
        ConstraintBuilder builder = bundle.getConstraint(checkedId);
        builder.setListener(this);
        AndroidUtils.replaceFragment(this, builder.getFragment(), false, R.id.constraint_container);
    }

}
