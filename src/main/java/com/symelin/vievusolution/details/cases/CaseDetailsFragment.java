/*
 * Shows a case's fields in a list header and the case's files as the rows below it, and carries
 * out file actions through the hosting CaseDetailsActivity. The instance is retained, so the files
 * list survives recreation, and onCreateView loads from the server only while that list is still
 * null. A row click calls the activity's openFile. The upload menu item asks for read permission,
 * opens a picker under request 301 and starts UploadActivity with the chosen URI; request 502 with
 * a matching result code reloads the files.
 */
package com.symelin.vievusolution.details.cases;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.symelin.vievusolution.BaseFragment;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.UploadActivity;
import com.symelin.vievusolution.adapter.TextAdapter;
import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.bean.CaseFile;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.response.ConnectivityEvent;
import com.symelin.vievusolution.store.Session;
import com.symelin.vievusolution.ui.TagLabelView;
import com.symelin.vievusolution.util.DateUtils;

import java.util.Date;
import java.util.List;

public class CaseDetailsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.user_image) ImageView userImageView;
    @Bind(R.id.summary_text) TextView summaryTextView;
    @Bind(R.id.comment) TextView commentTextView;
    @Bind(R.id.files_count) TextView filesCountHeader;
    @Bind(R.id.progress_bar) ProgressBar progressBar;
    /**
     * Pixel size used for the avatar request and for the extra right padding of the name rows.
     */
    @BindDimen(R.dimen.image_size) int imageSize;
    private TextAdapter<CaseFile> adapter;
    /**
     * Last non-empty list received, indexed by onItemClick; it keeps its old value when a null or
     * empty list arrives.
     */
    private List<CaseFile> files;
    /**
     * Holds the upload item; it stays null unless onCreateOptionsMenu kept it, and while null
     * onEvent has no effect.
     */
    private MenuItem downloadMenuItem;
    private Picasso picasso;

    public CaseDetailsFragment() {
        // Retained, so fields such as files, adapter and picasso outlive configuration changes.
        setRetainInstance(true);
    }

    /**
     * Fills a key/value row found by id in parentView, taking the label from a string resource and
     * the value as given; a null value leaves the text empty.
     */
    private View bindInfoRow(View parentView, int id, int textResId, String value) {
        View row = ButterKnife.findById(parentView, id);
        TextView textView = ButterKnife.findById(row, R.id.key_text);
        textView.setText(textResId);
        textView = ButterKnife.findById(row, R.id.value_text);
        textView.setText(value);
        return row;
    }

    private View bindDateRow(View parentView, int id, int textResId, Date date) {
        // A null date gives a null value string, which bindInfoRow shows as empty.
        String dateString = null;
        if(date != null) {
            dateString = DateUtils.DateFormats.longDateTimeFormat.format(date);
        }
        return bindInfoRow(parentView, id, textResId, dateString);
    }

    private void loadUserImage(int userId) {
        // Asks for a square avatar of imageSize by imageSize pixels and shows the default avatar
        // until it loads.
        picasso.load(ApiClient.getAvatarUrl(userId, imageSize, imageSize))
                .placeholder(R.drawable.default_avatar1).into(userImageView);
    }

    private void setImagePadding(View view) {
        int padding = view.getPaddingBottom();
        // Clears left and top padding, keeps the bottom padding and reserves room on the right for
        // the avatar. For example, with imageSize 48 and bottom padding 8, the right padding
        // becomes 56.
        view.setPadding(0, 0, imageSize + padding, padding);
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void refreshList() {
        // The root view is the ListView; it is null before onCreateView, in which case nothing
        // changes. Clearing the choices drops the row highlighted by a click.
        ListView list = (ListView)getView();
        if(list != null) {
            list.clearChoices();
            adapter.notifyDataSetChanged();
        }
    }

    public void setFiles(List<CaseFile> files) {
        // Null or empty input hides the header and clears the adapter. Otherwise, three files, for
        // example, show files_count_title formatted with 3. The progress bar is hidden in both
        // cases.
        if(files == null || files.isEmpty()) {
            filesCountHeader.setVisibility(View.GONE);
            adapter.replaceAll(null);
        } else {
            this.files = files;
            adapter.replaceAll(this.files);
            filesCountHeader.setVisibility(View.VISIBLE);
            filesCountHeader.setText(getString(R.string.files_count_title, files.size()));
        }
        setProgressVisible(false);
    }

    public CaseDetailsActivity getCaseActivity() {
        return (CaseDetailsActivity)getActivity();
    }

    public void openFilePicker() {
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(target, getString(R.string.choose_file_title));
        // Request code 301 brings the picked content back to onActivityResult.
        startActivityForResult(intent, 301);
    }

    public void onUploadFinished() {
        // Called by the activity when a file opens or a file request fails; hides the activity's
        // progress and clears the highlighted row.
        getCaseActivity().setProgressVisible(false);
        refreshList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 301:
                if(resultCode == Activity.RESULT_OK) {
                    // Uploading requires canDownloadVideos; without it a toast is shown and no
                    // upload starts.
                    if(!Session.getInstance().getPermissions().canDownloadVideos()) {
                        getCaseActivity().showToast(R.string.permission_check_failed);
                        return;
                    }
                    Case item = getCaseActivity().getItem();
                    UploadActivity.start(getActivity(), data.getData(), item.getCaseId(), item.getCaseName());
                }
                break;
            case 502:
                // The list reloads only when the result code also equals 502.
                if(resultCode == 502) {
                    getCaseActivity().loadFiles();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so BaseFragment's onCreate runs with the flag already on.
        eventBusEnabled = true;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Case item = getCaseActivity().getItem();
        // A read-only case inflates no menu at all.
        if(item.getIsReadOnly()) {
            return;
        }
        inflater.inflate(R.menu.case_details_fragment, menu);
        menu.findItem(R.id.case_menu_edit).setVisible(Session.getInstance().getPermissions().canEditCases());
        downloadMenuItem = menu.findItem(R.id.case_menu_upload);
        // With the permission, the upload item starts visible only when the activity reports a
        // connection.
        if(Session.getInstance().getPermissions().canDownloadVideos()) {
            downloadMenuItem.setVisible(getCaseActivity().canUpload());
        } else {
            downloadMenuItem.setVisible(false);
            // Nulled so onEvent(ConnectivityEvent) cannot show the item without the permission.
            downloadMenuItem = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The case header is added as a non-selectable first row, which shifts every file position
        // by one.
        ListView rootView = (ListView)inflater.inflate(R.layout.grid, container, false);
        View headerView = inflater.inflate(R.layout.case_details_fragment_header, rootView, false);
        // The annotated fields are bound against the header, since the header layout holds those
        // views.
        ButterKnife.bind(this, headerView);
        Case item = getCaseActivity().getItem();
        picasso = Picasso.with(getActivity());
        picasso.setIndicatorsEnabled(false);
        loadUserImage(item.getUserId());
        setImagePadding(bindInfoRow(headerView, R.id.item_name, R.string.name_title,
                item.getCaseName()));
        setImagePadding(bindInfoRow(headerView, R.id.user_name, R.string.user_name_title,
                item.getUserName()));
        bindInfoRow(headerView, R.id.case_status, R.string.status_title, item.getStatusName());
        bindInfoRow(headerView, R.id.report_number, R.string.report_number, item.getReportNumber());
        bindInfoRow(headerView, R.id.event_number, R.string.event_number, item.getEventNumber());
        bindDateRow(headerView, R.id.incident_date, R.string.incident_date_title,
                item.getIncidentDate());
        bindDateRow(headerView, R.id.creation_date, R.string.creation_date_title,
                item.getCreationDate());
        summaryTextView.setText(item.getSummary());
        commentTextView.setText(item.getCaseNotes());
        TagLabelView.addTagLabels((ViewGroup)ButterKnife.findById(headerView, R.id.tags),
                item);
        getCaseActivity().setTitle(R.string.files_content_description);
        // A retained instance reuses its files; otherwise the activity fetches them and calls
        // setFiles when the reply arrives.
        if(files == null) {
            getCaseActivity().loadFiles();
        } else {
            setFiles(files);
        }
        rootView.addHeaderView(headerView, null, false);
        // Each row shows the file's name.
        adapter = new TextAdapter<>(getActivity(), files, CaseFile::getFileName,
                R.layout.rounded_text_view);
        rootView.setAdapter(adapter);
        rootView.setOnItemClickListener(this);
        return rootView;
    }

    public void onEvent(ConnectivityEvent response) {
        if(downloadMenuItem != null) {
            // Shows the upload item when the connectivity flag is set and hides it when not.
            downloadMenuItem.setVisible(response.getFlag());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // decrement the position to adjust for the header
        CaseFile remoteFile = files.get(position - 1);
        // Continues only when the file is a video or the case allows copying; a non-video file in
        // a copy-disabled case only clears the highlighted row.
        if(!(remoteFile.isVideo() || !getCaseActivity().getItem().getIsCopyDisabled())) {
            refreshList();
            return;
        }
        // The progress stays visible until the activity calls onUploadFinished or the user leaves
        // the video player.
        getCaseActivity().setProgressVisible(true);
        getCaseActivity().openFile(remoteFile);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.case_menu_edit:
                getCaseActivity().showEditFragment();
                return true;
            case R.id.case_menu_upload:
                // When the permission still has to be asked, the picker opens later from the
                // activity's onPermissionGranted.
                if(getCaseActivity().requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openFilePicker();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
