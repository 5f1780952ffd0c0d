/*
 * Shows a file's properties, a play button and a not-converted overlay, and opens
 * VideoPlayerFragment when a stream URI is available. Clicking play either plays the item's stream
 * URI directly or asks the details activity to load a converted video. playVideo falls back to
 * updateConvertedState when given a null URI, which hides the button and can replace the thumbnail
 * with the overlay.
 */
package com.symelin.vievusolution.details.files;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.details.VideoPlayerFragment;
import com.symelin.vievusolution.ui.RowBuilderFactory;

public class VideoFileDetailsFragment extends FileDetailsFragment {

  @Bind(R.id.not_converted_overlay)
  TextView videoNotConvertedOverlay;

  @Bind(R.id.play_button)
  Button playButton;

  /**
   * A non-null URI turns on the activity's progress indicator before the player fragment is shown;
   * a null URI never opens the player.
   */
  public void playVideo(Uri streamUri) {

    if (streamUri != null) {

      getDetailsActivity().setProgressVisible(true);
      final VideoPlayerFragment fragment = VideoPlayerFragment.newInstance(streamUri);
      getDetailsActivity().showFragment(fragment, true);
    } else {
      updateConvertedState();
    }
  }

  @Override
  protected void populateProperties(final File file) {
    RowBuilderFactory.create(propertiesListView)
            .addRow(R.string.name, file.getCameraFileName())
            .addRow(R.string.record_date, file.getRecordDate())
            .addRow(R.string.upload_date, file.getUploadDate())
            .addRow(R.string.duration, file.getDuration())
            .addRow(R.string.serial_number, file.getCameraSerialNumber())
            .addRow(R.string.owner, file.getUserName())
            .addRow(R.string.category, file.getCategoryName())
            .addRow(R.string.report_number, file.getReportNumber())
            .addRow(R.string.event_number, file.getEventNumber())
            .addRow(R.string.case_name, file.getCaseName())
            .addRow(R.string.signature, file.getDigitalSignature())
            .withId(R.id.retention_period_row)
            .addRow(R.string.compute_retention, "")
            .addRow(R.string.lockdown_switch, file.isLockDownVideo())
            .withId(R.id.locator).addRow(R.string.geolocation, file.getVideoLocation());
  }

  /**
   * Always hides the play button. Unless the item's video status is 2, it also hides the thumbnail
   * and shows the overlay. The audio subclass replaces this with the button-hiding step only.
   */
  protected void updateConvertedState() {

    playButton.setVisibility(View.GONE);

    if (getDetailsActivity().getItem().getVideoStatus() != 2) {
      thumbnailImageView.setVisibility(View.GONE);
      videoNotConvertedOverlay.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_vide_details;
  }

  // -----------------------------------------------
  // Fragment Overrides
  // -----------------------------------------------

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    final View view = super.onCreateView(inflater, container, savedInstanceState);

    final File item = getDetailsActivity().getItem();
    // Only video status 0 shows the play button; any other status goes through
    // updateConvertedState.
    boolean isVideo = item.getVideoStatus() == 0;
    playButton.setVisibility(isVideo ? View.VISIBLE : View.GONE);

    if (!isVideo)
      updateConvertedState();

    return view;
  }

  @OnClick(R.id.play_button)
  void onPlayClick() {
    // Without a stream URI the activity is asked to load the converted video; otherwise playback
    // starts right away.
    final Uri streamUri = getDetailsActivity().getItem().getVideoStreamUri();
    if (streamUri == null) {
      getDetailsActivity().loadConvertedVideo();
    } else {
      playVideo(streamUri);
    }
  }
}
