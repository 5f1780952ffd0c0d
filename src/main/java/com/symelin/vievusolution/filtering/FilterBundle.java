/*
 * Defines the filter bundles as cached sets of constraint builders, each keyed by the view id of
 * its tab. forBundleId builds the video or transcription bundle on first request, stores it in a
 * static cache and returns that same instance afterwards; any other id throws. FilterActivity
 * walks getViewIds to create tabs in order and calls getConstraint with a checked tab id to get
 * that tab's builder. Both bundles share view ids such as R.id.filter_comment but hold separate
 * builder instances with their own fragment suppliers.
 */
package com.symelin.vievusolution.filtering;

import android.util.SparseArray;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.filtering.constraint.CategoryConstraintBuilder;
import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.constraint.SpinnerConstraintBuilder;
import com.symelin.vievusolution.filtering.constraint.TagConstraintBuilder;
import com.symelin.vievusolution.filtering.constraint.UserConstraintBuilder;

/**
 * Organizes constraints into a bundle.
 */

public class FilterBundle {

    /**
     * String resource id of the bundle; forBundleId also uses it as the cache key.
     */
    protected int id;
    /**
     * Builders keyed by tab view id; in both bundles every id in viewIds has exactly one entry
     * here.
     */
    protected SparseArray<ConstraintBuilder> constraints;
    /**
     * Tab order for FilterActivity.
     */
    protected int[] viewIds;

    protected FilterBundle(int id, SparseArray<ConstraintBuilder> constraints, int[] viewIds) {
        this.id = id;
        this.viewIds = viewIds;
        this.constraints = constraints;
    }

    /**
     * Static, so a bundle and its builders live as long as the process and are shared by every
     * FilterActivity; state set on a builder, such as its listener, stays until it is set again.
     */
    private static SparseArray<FilterBundle> bundleCache = new SparseArray<>();

    /**
     * Example: the first call with R.string.bundle_video finds no cache entry, builds 14 builders
     * and caches the bundle; a second call returns that same object without building anything.
     */
    public static FilterBundle forBundleId(int id) {
        FilterBundle cached = bundleCache.get(id);
        FilterBundle result = cached;
        if (cached == null) {
            switch (id) {
                case R.string.bundle_video:
                    SparseArray<ConstraintBuilder> videoConstraints = new SparseArray<>(10);
                    videoConstraints.put(R.id.filter_user, new UserConstraintBuilder());
                    // Generic builders take a filter key, a label string, an icon, a fragment
                    // supplier and, as the fifth argument, either a function object or the tab's
                    // own view id.
                    videoConstraints.put(R.id.filter_recording_time, new ConstraintBuilder<>("RecordDateFrom", R.string.record_date, R.drawable.calendar_day, DateFragmentProvider.getInstance(), RecordDateConstraintFactory.getInstance()));
                    videoConstraints.put(R.id.filter_upload_time, new ConstraintBuilder<>("UploadDateFrom", R.string.upload_date, R.drawable.calendar_day, UploadDateFragmentSupplier.getInstance(), UploadDateConstraintFactory.getInstance()));
                    videoConstraints.put(R.id.filter_category, new CategoryConstraintBuilder());
                    videoConstraints.put(R.id.filter_tag, new TagConstraintBuilder());
                    videoConstraints.put(R.id.filter_case_number, new ConstraintBuilder<>("CaseIds", R.string.case_number, R.drawable.node_icon, VideoCaseFragmentSupplier.getInstance(), VideoCaseIdConstraintFactory.getInstance()));
                    videoConstraints.put(R.id.filter_report_number, new ConstraintBuilder<>("ReportNumber", R.string.report_number, R.drawable.text, VideoReportNumberFragmentSupplier.getInstance(), R.id.filter_report_number));
                    videoConstraints.put(R.id.filter_event_number, new ConstraintBuilder<>("EventNumber", R.string.event_number, R.drawable.text, VideoEventNumberFragmentSupplier.getInstance(), R.id.filter_event_number));
                    // The location builder's function wraps each selected Location in a
                    // LocationConstraint.
                    videoConstraints.put(R.id.filter_location, new ConstraintBuilder<>("LocationIds", R.string.location, R.drawable.locations, LocationFragmentProvider.getInstance(), LocationConstraintFunction.getInstance()));
                    // Spinner builders take the key, label, icon and a values array; lockdown and
                    // never-delete also pass a titles array before the view id, while shared link
                    // passes none.
                    videoConstraints.put(R.id.filter_lockdown, new SpinnerConstraintBuilder("Lockdown", R.string.lockdown, R.drawable.authorized, R.array.lockdown_values, R.array.yn_titles, R.id.filter_lockdown));
                    videoConstraints.put(R.id.filter_never_delete, new SpinnerConstraintBuilder("NeverDelete", R.string.never_delete, R.drawable.trash, R.array.never_delete_values, R.array.yn_titles, R.id.filter_never_delete));
                    videoConstraints.put(R.id.filter_file_name, new ConstraintBuilder<>("FileName", R.string.file_name, R.drawable.summary, FileNameFragmentProvider.getInstance(), R.id.filter_file_name));
                    videoConstraints.put(R.id.filter_comment, new ConstraintBuilder<>("Comment", R.string.comment, R.drawable.comment, CommentFragmentProvider.getInstance(), R.id.filter_comment));
                    videoConstraints.put(R.id.filter_shared_link, new SpinnerConstraintBuilder("SharedLink", R.string.shared_link_provided, R.drawable.share, R.array.shared_link_values, R.id.filter_shared_link));
                    // Must list the same ids as the keys put above; an id without a builder would
                    // give FilterActivity a null builder for that tab.
                    result = new FilterBundle(R.string.bundle_video,
                            videoConstraints,
                            new int[]{
                            R.id.filter_user,
                            R.id.filter_recording_time,
                            R.id.filter_upload_time,
                            R.id.filter_category,
                            R.id.filter_tag,
                            R.id.filter_case_number,
                            R.id.filter_report_number,
                            R.id.filter_event_number,
                            R.id.filter_location,
                            R.id.filter_lockdown,
                            R.id.filter_never_delete,
                            R.id.filter_file_name,
                            R.id.filter_comment,
                            R.id.filter_shared_link
                    });
                    // Cached only after the bundle is fully built.
                    bundleCache.put(id, result);
                    break;
                case R.string.bundle_transcription:
                    // The transcription bundle reuses the same view ids with its own builder
                    // instances. Some suppliers differ, such as CaseFragmentProvider here versus
                    // VideoCaseFragmentSupplier for video case numbers.
                    SparseArray<ConstraintBuilder> transcriptionConstraints = new SparseArray<>(10);
                    transcriptionConstraints.put(R.id.filter_user, new UserConstraintBuilder());
                    transcriptionConstraints.put(R.id.filter_case_number, new ConstraintBuilder<>("CaseIds", R.string.case_number, R.drawable.node_icon, CaseFragmentProvider.getInstance(), CaseIdConstraintFactory.getInstance()));
                    transcriptionConstraints.put(R.id.filter_report_number, new ConstraintBuilder<>("ReportNumber", R.string.report_number, R.drawable.text, CaseReportNumberFragmentSupplier.getInstance(), R.id.filter_report_number));
                    transcriptionConstraints.put(R.id.filter_event_number, new ConstraintBuilder<>("EventNumber", R.string.event_number, R.drawable.text, CaseEventNumberFragmentSupplier.getInstance(), R.id.filter_event_number));
                    transcriptionConstraints.put(R.id.filter_case_status, new ConstraintBuilder<>("StatusIds", R.string.case_status, R.drawable.status, CaseStatusFragmentSupplier.getInstance(), CaseStatusConstraintFactory.getInstance()));
                    transcriptionConstraints.put(R.id.filter_tag, new TagConstraintBuilder());
                    transcriptionConstraints.put(R.id.filter_incident_date, new ConstraintBuilder<>("IncidentDateFrom", R.string.incident_date, R.drawable.calendar_day, IncidentDateFragmentSupplier.getInstance(), IncidentDateConstraintFactory.getInstance()));
                    transcriptionConstraints.put(R.id.filter_creation_date, new ConstraintBuilder<>("CreationDateFrom", R.string.creation_date, R.drawable.calendar_day, CreationDateFragmentSupplier.getInstance(), CreationDateConstraintFactory.getInstance()));
                    transcriptionConstraints.put(R.id.filter_summary, new ConstraintBuilder<>("Summary", R.string.summary, R.drawable.summary, SummaryFragmentSupplier.getInstance(), R.id.filter_summary));
                    transcriptionConstraints.put(R.id.filter_comment, new ConstraintBuilder<>("Comment", R.string.comment, R.drawable.comment, CaseCommentFragmentSupplier.getInstance(), R.id.filter_comment));
                    // The transcription shared-link filter uses its own values array, unlike the
                    // video one.
                    transcriptionConstraints.put(R.id.filter_shared_link, new SpinnerConstraintBuilder("SharedLink", R.string.shared_link_provided, R.drawable.share, R.array.transcription_shared_link_values, R.id.filter_shared_link));
                    result = new FilterBundle(R.string.bundle_transcription,
                            transcriptionConstraints,
                            new int[]{
                            R.id.filter_user,
                            R.id.filter_case_number,
                            R.id.filter_report_number,
                            R.id.filter_event_number,
                            R.id.filter_case_status,
                            R.id.filter_tag,
                            R.id.filter_incident_date,
                            R.id.filter_creation_date,
                            R.id.filter_summary,
                            R.id.filter_comment,
                            R.id.filter_shared_link
                    });
                    bundleCache.put(id, result);
                    break;
                default:
                    // Nothing is cached for an unknown id, so each such call throws again.
                    throw new IllegalArgumentException(String.format("Unknown bundle id: %d", id));
            }
        }
        // Equals the cached bundle when one was found, otherwise the one just built.
        return result;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null for an id not in this bundle, for example R.id.filter_location on the
     * transcription bundle.
     */
    public ConstraintBuilder getConstraint(int id) {
        return constraints.get(id);
    }

    /**
     * Returns the stored array itself, so a caller that changes it alters the tab order of the
     * cached bundle.
     */
    public int[] getViewIds() {
        return viewIds;
    }

}
