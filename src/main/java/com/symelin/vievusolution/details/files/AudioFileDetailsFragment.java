/*
 * Shows the property rows for an audio file on the video details screen, with fewer rows and the
 * play button always hidden.
 */
package com.symelin.vievusolution.details.files;

import android.view.View;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.ui.RowBuilderFactory;

/**
 * Audio file details are just a subset of the video file details.
 */
public class AudioFileDetailsFragment extends VideoFileDetailsFragment {

	/**
	 * Builds the video version's rows minus record date, upload date and digital signature; the
	 * withId calls sit right before the empty compute-retention row and the geolocation row.
	 */
	@Override
	protected void populateProperties(final File file) {
		RowBuilderFactory.create(propertiesListView)
				.addRow(R.string.name, file.getCameraFileName())	
				.addRow(R.string.duration, file.getDuration())
				.addRow(R.string.serial_number, file.getCameraSerialNumber())
				.addRow(R.string.owner, file.getUserName())
				.addRow(R.string.category, file.getCategoryName())
				.addRow(R.string.report_number, file.getReportNumber())
				.addRow(R.string.event_number, file.getEventNumber())
				.addRow(R.string.case_name, file.getCaseName())
				.withId(R.id.retention_period_row)
				.addRow(R.string.compute_retention, "")
				.addRow(R.string.lockdown_switch, file.isLockDownVideo())
				.withId(R.id.locator)
				.addRow(R.string.geolocation, file.getVideoLocation());
	}
	
	/**
	 * Replaces the video version so the audio screen only hides the play button and never swaps
	 * the thumbnail for the not-converted overlay.
	 */
	@Override
	protected void updateConvertedState() {
	    playButton.setVisibility(View.GONE);
	}
}
