/*
 * Shows the details of the File that CameraFilesActivity holds. onCreateView binds the views,
 * loads the selected recording's thumbnail, builds a table of property rows and the comment, and
 * asks CategoryCache for categories. The category row starts empty and is filled later by
 * showCategory, which the cache callback and the activity's category events both call. A location
 * row with a value opens LocationFragment when tapped, and the edit menu item shows
 * CameraFileEditFragment.
 */
package com.symelin.vievusolution.details.camera;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.symelin.vievusolution.BaseFragment;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.details.location.LocationFragment;
import com.symelin.vievusolution.net.ftp.ThumbnailRequestHandler;
import com.symelin.vievusolution.recording.RecordingIndex;
import com.symelin.vievusolution.store.CategoryCache;
import com.symelin.vievusolution.ui.RowBuilderFactory;

import java.util.List;

public class CameraFileDetailsFragment extends BaseFragment {

    @Bind(R.id.thumbnailImageView)
    ImageView thumbnailImageView;

    @Bind(R.id.propertiesListView)
    TableLayout propertiesListView;

    @Bind(R.id.commentTextView)
    TextView commentTextView;

    public CameraFileDetailsFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Each property row holds a child with id R.id.stateView, and this returns that child inside the
     * row with the given id. The row must already exist, and rows are built in bindFileProperties.
     */
    private TextView findPropertyTextView(int resId) {
        return ButterKnife.findById(propertiesListView.findViewById(resId), R.id.stateView);
    }

    /**
     * Returns the name of the first category whose id equals categoryId; a null list or no match
     * gives the "uncategorized" string. For example, id 3 with categories [1:"A", 3:"B"] gives
     * "B". Id 9 gives "uncategorized", and if a category with exactly that name exists, its id is
     * written onto the activity's File as a side effect.
     */
    private String findCategoryName(int categoryId, List<Category> categories) {
        String category;
        if (categories == null) {
            category = getString(R.string.uncategorized);
        } else {
            Optional<Category> optionalCategory = Stream.of(categories)
                    .filter(c -> matchesCategoryId(categoryId, c))
                    .findFirst();
            if (optionalCategory.isPresent()) {
                category = optionalCategory.get().getCategoryName();
            } else {
                category = getString(R.string.uncategorized);
                // the file's category is unknown: fall back to the "uncategorized" entry, if present
                Stream.of(categories)
                        .filter(c -> matchesCategoryName(category, c))
                        .findFirst()
                        .ifPresent(c -> setFileCategory(c));
            }
        }
        return category;
    }

    /**
     * Changes the category id on the File held by the activity, so later getItem calls see the new
     * id.
     */
    private void setFileCategory(Category c) {
        getCameraFilesActivity().getItem().setCategoryId(c.getCategoryId());
    }

    /**
     * Rows are added in a fixed order: file name, category, case name, never delete, lock-down and
     * location. The withId calls set the ids that findPropertyTextView later looks up. The
     * category row gets a null value here and is filled by showCategory.
     */
    private void bindFileProperties(final File file) {
        RowBuilderFactory.RowBuilder rowBuilder = RowBuilderFactory.create(propertiesListView)
                .addRow(R.string.fileName, file.getCameraFileName()).withId(R.id.category)
                .addRow(R.string.category, (String) null);
        rowBuilder.addRow(R.string.caseName, file.getCaseName());
        rowBuilder.addRow(R.string.neverDelete, file.isNeverDelete());
        rowBuilder.addRow(R.string.lock_down_video, file.isLockDownVideo());
        rowBuilder.withId(R.id.location).addRow(R.string.location, file.getVideoLocation());
    }

    private void openLocation(final File file, View v) {
        getCameraFilesActivity().showFragment(LocationFragment.newInstance(file.getVideoLocation()), true);
        getCameraFilesActivity().setTitle(R.string.location);
    }

    @OnClick(R.id.playButton)
    void onPlayClick() {
        getCameraFilesActivity().playCamera();
    }

    private static boolean matchesCategoryId(int categoryId, Category c) {
        return c.getCategoryId() == categoryId;
    }

    private static boolean matchesCategoryName(String category, Category c) {
        return category.equals(c.getCategoryName());
    }

    /**
     * Does nothing while propertiesListView is null, which is the case before binding and after
     * unbind clears it. So a category result that arrives after the view is gone is dropped
     * instead of touching a missing row.
     */
    public void showCategory(List<Category> categories) {
        if (propertiesListView != null) {
            TextView valueTextView = findPropertyTextView(R.id.category);
            String category = findCategoryName(getCameraFilesActivity().getItem().getCategoryId(), categories);
            valueTextView.setText(category);
        }
    }

    public CameraFilesActivity getCameraFilesActivity() {
        return (CameraFilesActivity) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.editable, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_file_details, container, false);
        ButterKnife.bind(this, rootView);
        RecordingIndex index = getCameraFilesActivity().getSelectedRecording();
        // The thumbnail is requested only when a recording is selected; fit() scales it to the
        // ImageView, and the placeholder shows until it loads.
        if (index != null) {
            ThumbnailRequestHandler.getPicasso().load(ThumbnailRequestHandler.uri(index.getObjectHandle()))
                    .placeholder(R.drawable.filmstrip_bg)
                    .fit()
                    .into(thumbnailImageView);
        }

        File file = getCameraFilesActivity().getItem();
        bindFileProperties(file);
        commentTextView.setText(file.getComment());
        // Only a file with a location gets an underlined, clickable location value.
        if (file.getVideoLocation() != null) {
            TextView valueTextView = findPropertyTextView(R.id.location);
            // OR-ing keeps the text view's existing paint flags and adds the underline flag.
            valueTextView.setPaintFlags(valueTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            valueTextView.setOnClickListener(v -> openLocation(file, v));
        }

        // The category row is filled through showCategory once the cache hands over its list.
        CategoryCache.getInstance().request(categories -> showCategory(categories));
        getActivity().setTitle(R.string.details);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the edit item, which shows CameraFileEditFragment; any other item
        // is reported as unhandled.
        boolean handled = true;
        if (item.getItemId() == R.id.edit) {
            getCameraFilesActivity().showFragment(new CameraFileEditFragment(), true);
        } else {
            handled = false;
        }
        return handled;
    }
}
