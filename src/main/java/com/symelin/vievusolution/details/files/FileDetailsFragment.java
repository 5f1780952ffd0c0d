/*
 * Shows a file's thumbnail, a table of its properties, its comment and tag labels, with an options
 * menu that can open the edit screen. onCreateView inflates and binds the layout, then picks a
 * loaded thumbnail or a fallback drawable. It fills the properties through bindDetails, leaving
 * the retention row empty. It then asks CategoryCache for categories, and applyRetentionCategories
 * fills that row once they arrive. That step may first take a missing retention period from the
 * file's category. All file data comes from the hosting FileDetailsActivity's item, which this
 * fragment reads and can change.
 */
package com.symelin.vievusolution.details.files;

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

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.squareup.picasso.Picasso;
import com.symelin.vievusolution.BaseFragment;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.bean.Permissions;
import com.symelin.vievusolution.details.location.LocationFragment;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.store.CategoryCache;
import com.symelin.vievusolution.store.Session;
import com.symelin.vievusolution.ui.RowBuilderFactory;
import com.symelin.vievusolution.ui.TagLabelView;
import com.symelin.vievusolution.util.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.MutableDateTime;

import java.util.List;

public class FileDetailsFragment extends BaseFragment {
    @Bind(R.id.thumb)
    ImageView thumbnailImageView;

    @Bind(R.id.properties)
    TableLayout propertiesListView;

    @Bind(R.id.comment)
    TextView commentTextView;

    @SuppressWarnings("unchecked")
    private TextView findPropertyValueView(int id) {
        return (TextView) ButterKnife.findById(propertiesListView.findViewById(id), R.id.stateView);
    }

    /**
     * The expiry is the upload date plus the retention period in days. An override date replaces
     * it only when the override is later.
     */
    private String formatRetentionText(File file) {
        MutableDateTime expirationDate = new MutableDateTime(file.getUploadDate());
        expirationDate.addDays(file.getRetentionPeriod());

        if (file.getRetentionOverride() != null) {
            MutableDateTime overrideDate = new MutableDateTime(file.getRetentionOverride());
            if (expirationDate.isBefore(overrideDate))
                expirationDate = overrideDate;
        }

        // Recalculate the number of remaining days.
        int remainingDays = Days.daysBetween(DateTime.now(), expirationDate).getDays();
        String dateString = DateUtils.dateFormat.format(expirationDate.toDate());
        if (remainingDays > 0)
            return getResources().getQuantityString(R.plurals.retention_days_remaining, remainingDays, dateString, remainingDays);
        else
            return getResources().getString(R.string.retention_period_passed, dateString);
    }

    /**
     * Replaces this fragment with a map of the file's location and adds it to the back stack.
     */
    void showLocation(File file, View v) {
        getDetailsActivity().showFragment(LocationFragment.newInstance(file.getVideoLocation()), true);
        getDetailsActivity().setTitle(R.string.video_location_title);
    }

    static boolean matchesCategory(File f, Category c) {
        return c.getCategoryId() == f.getCategoryId();
    }

    protected void populateProperties(File file) {
        // The retention row starts with an empty value that applyRetentionCategories fills in
        // later. The withId ids are what findPropertyValueView and bindDetails look up afterwards.
        RowBuilderFactory.create(propertiesListView)
                .addRow(R.string.details_camera_file_name, file.getCameraFileName())
                .addRow(R.string.details_upload_date, file.getUploadDate())
                .addRow(R.string.details_user_name, file.getUserName())
                .addRow(R.string.details_category, file.getCategoryName())
                .addRow(R.string.details_report_no, file.getReportNumber())
                .addRow(R.string.details_event_no, file.getEventNumber())
                .addRow(R.string.details_case_name, file.getCaseName())
                    .withId(R.id.retention_period_row).addRow(R.string.details_retention_period, "")
                    .addRow(R.string.details_lockdown_category, file.isLockDownVideo())
                    .withId(R.id.locator).addRow(R.string.details_location, file.getVideoLocation());
    }

    protected void bindDetails(File file, View rootView) {
        populateProperties(file);
        if (commentTextView != null)
            commentTextView.setText(file.getComment());

        // Only files with a location get an underlined, clickable location value.
        if (file.getVideoLocation() != null) {
            // Add click listener and underline to the location field
            TextView locationView = (TextView) ButterKnife.findById(propertiesListView.findViewById(R.id.locator), R.id.stateView);

            locationView.setPaintFlags(locationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            locationView.setOnClickListener(v -> showLocation(file, v));
        }

        ViewGroup labels = (ViewGroup) ButterKnife.findById(rootView, R.id.tag_labels_container);
        TagLabelView.addTagLabels(labels, file);
    }

    /**
     * Called back from CategoryCache, possibly after the views are gone, hence the null check on
     * propertiesListView. For redacted files the retention row stays empty.
     */
    public void applyRetentionCategories(List<Category> categories) {
        File file = getDetailsActivity().getItem();
        if (propertiesListView == null || file.isRedactedVideo())
            return;

        TextView retentionPeriodView = findPropertyValueView(R.id.retention_period_row);
        // A period of zero or less is looked up from the first category with the file's category
        // id, or set to 0 when none matches. This changes the activity's shared item.
        if (file.getRetentionPeriod() <= 0) {
            Optional category = Stream.of(categories).filter(candidate -> matchesCategory(file, candidate)).findFirst();
            if (category.isPresent())
                file.setRetentionPeriod(((Category) category.get()).getRetentionPeriod());
            else
                file.setRetentionPeriod(0);
        }

        String retentionDetails;
        // A never-delete file shows that label instead of any computed expiry.
        if (file.isNeverDelete())
            retentionDetails = getString(R.string.details_never_delete);
        else
            retentionDetails = formatRetentionText(file);
        retentionPeriodView.setText(retentionDetails);
    }

    public FileDetailsActivity getDetailsActivity() {
        // Assumes the host is always a FileDetailsActivity, and throws ClassCastException
        // otherwise.
        return (FileDetailsActivity)getActivity();
    }

    protected int getLayoutId() {
        return R.layout.details_file;
    }

    protected void loadThumbnail() {
        // A posted load can run after the fragment is detached, when there is no activity to load
        // into.
        if (getActivity() == null) return;
        Picasso imageLoader = Picasso.with(getActivity());
        imageLoader.setIndicatorsEnabled(false);
        // The URL is built from the image view's size, which is zero before layout. That is why
        // onCreateView posts this call instead of calling it directly.
        imageLoader.load(ApiClient.getThumbnailUrl(getDetailsActivity().getItem(), thumbnailImageView.getWidth(), thumbnailImageView.getHeight()))
                .into(thumbnailImageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Read-only files get no menu at all. Otherwise the edit item is hidden for redacted files
        // or users who lack edit permission.
        if (!getDetailsActivity().getItem().getIsReadOnly()) {
            inflater.inflate(R.menu.details, menu);

            Permissions perms = Session.getInstance().getPermissions();
            if (getDetailsActivity().getItem().isRedactedVideo() || !perms.canEditVideos())
                menu.findItem(R.id.edit_details).setVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, v);

        getDetailsActivity().setTitle(R.string.file_properties_title);

        File file = getDetailsActivity().getItem();
        if (file.hasThumbnail())
            thumbnailImageView.post(this::loadThumbnail);
        else {
            if (file.getFileType() == 5)
                thumbnailImageView.setImageResource(file.getVideoStatus() == 1 ? R.drawable.audio_thumb : R.drawable.file_deleted);
            else if ((file.getFileType() == 1 || file.getFileType() == 4) && file.getVideoStatus() == 2)
                thumbnailImageView.setImageResource(R.drawable.file_deleted);
            else
                thumbnailImageView.setImageResource(R.drawable.ic_doc);
        }

        bindDetails(file, v);
        // Retention text depends on category data, so it is filled asynchronously after the rest
        // of the details are bound.
        CategoryCache.getInstance().request(this::applyRetentionCategories);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.edit_details:
                // The activity swaps in FileEditFragment and adds it to the back stack.
                getDetailsActivity().showEditFragment();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
