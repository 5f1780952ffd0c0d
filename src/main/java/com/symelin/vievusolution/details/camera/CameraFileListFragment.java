/*
 * Lists the recordings on the connected camera. onCreateView shows a progress state, attaches an
 * empty CameraFilesAdapter and submits a task to the camera client. The recording list arrives as
 * an event-bus GenericResponse, and a response with the expected status replaces the adapter
 * contents. Tapping a row passes the chosen RecordingIndex to the activity, which loads its
 * metadata.
 */
package com.symelin.vievusolution.details.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.symelin.vievusolution.BaseFragment;
import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.CameraFilesAdapter;
import com.symelin.vievusolution.net.ftp.ThumbnailRequestHandler;
import com.symelin.vievusolution.recording.RecordingIndex;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.ui.CommonListMixin;

import java.util.List;

public class CameraFileListFragment extends BaseFragment {

    private CameraFilesAdapter adapter = null;
    private CommonListMixin listMixin;

    public CameraFileListFragment() {
        // Turns on event-bus delivery so onEventMainThread receives the recording list.
        eventBusEnabled = true;
    }

    public CameraFilesActivity getCameraFilesActivity() {
        return (CameraFilesActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_case, container, false);
        ButterKnife.bind(this, rootView);
        listMixin = CommonListMixin.bindView(rootView);
        listMixin.showProgress();
        listMixin.getListView().addFooterView(new View(getActivity()));

        adapter = new CameraFilesAdapter(getActivity(), null);
        listMixin.getListView().setAdapter(adapter);
        CameraClient client = CameraClient.getInstance();
        CameraFilesActivity activity = getCameraFilesActivity();
        // The submitted task runs onWifiDisconnected on the UI thread. The activity is captured
        // here, when the view is created, not looked up when the task runs.
        client.submit( () -> activity.runOnUiThread(activity::onWifiDisconnected));
        getActivity().setTitle(R.string.camera_files);
        return rootView;
    }

    @OnItemClick(android.R.id.list)
    void onFileClicked(int position) {
        getCameraFilesActivity().selectRecording((RecordingIndex) adapter.getItem(position));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listMixin.unbind();
        // Cancels any Picasso requests tagged with this string, so pending thumbnail loads stop
        // along with the view.
        ThumbnailRequestHandler.getPicasso().cancelTag("camera_file_thumbnail_request");
    }

    public void onEventMainThread(GenericResponse<List<RecordingIndex>> listResponse) {
        // Only a response with this exact status updates the list; any other status is ignored.
        // listMixin is checked for null because the event can arrive when no view has been
        // created.
        if(listResponse.matchesStatus(-285212672)){
            if (listMixin != null) {
                listMixin.showMessage();
            }
            adapter.replaceAll(listResponse.getPayload());
        }
    }

}
