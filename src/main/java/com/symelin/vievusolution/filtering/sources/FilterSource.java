/*
 * Describes one kind of searchable result: how a page of it is loaded from SymelinService, which
 * adapter lists it, which details screen opens an item, and how an edited item returned from that
 * screen is merged back. forBundleId hands out one shared instance per bundle ID. Subclasses pass
 * their service call and their bundle and resource IDs through the constructor.
 */
package com.symelin.vievusolution.filtering.sources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.bean.LimitedArrayList;
import com.symelin.vievusolution.bean.UserRelatedBean;
import com.symelin.vievusolution.filtering.FilterResultsActivity;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.BaseEventCallback;
import com.symelin.vievusolution.net.SymelinService;

import java.util.List;
import java.util.Map;

import retrofit.Callback;

public abstract class FilterSource<T extends UserRelatedBean> {

    private static SparseArray<FilterSource> registry = new SparseArray<>();

    private int bundleId;
    private int resourceId;
    private ServiceCall<T> serviceCall;

    protected FilterSource(int bundleId, int resourceId, ServiceCall<T> serviceCall) {
        this.bundleId = bundleId;
        this.resourceId = resourceId;
        this.serviceCall = serviceCall;
    }

    /**
     * Lazily creates and caches the source for a bundle ID, and later calls get the same instance.
     * Any ID other than bundle_transcription or bundle_video throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public static <T extends UserRelatedBean> FilterSource<T> forBundleId(int bundleId) {
        FilterSource source = registry.get(bundleId);
        if (source == null) {
            switch (bundleId) {
                case R.string.bundle_transcription:
                    source = new CaseSource();
                    break;
                case R.string.bundle_video:
                    source = new FileSource();
                    break;
                default:
                    throw new IllegalArgumentException(String.format("Unknown bundle id: %d", bundleId));
            }
            registry.put(bundleId, source);
        }
        return source;
    }

    public int loadPage(int pageIndex, Map<String, String> filters) {
        // The request ID is derived from this source's resource ID and handed to the callback. It
        // is returned so the caller can recognise the matching response.
        int requestId = ApiClient.IdHelper.newId(resourceId);
        serviceCall.execute(ApiClient.getServiceForPage(pageIndex), filters, new BaseEventCallback<>(requestId));
        return requestId;
    }

    /**
     * The base version ignores the filters; FileSource overrides it to choose a title from them.
     */
    public int getBundleId(Map<String, String> filters) {
        return bundleId;
    }

    public abstract ItemListAdapter<T, ?> createAdapter(Context context, List<T> items);

    public abstract void openDetails(Activity activity, T item);

    public void applyResult(FilterResultsActivity<T> activity, Intent data) {
        if (data != null && data.hasExtra("BaseDetailsActivity.item")) {
            // The list may have changed since the item was opened, so an out-of-range position is
            // skipped. Otherwise the returned item's data is copied into the listed object in
            // place, and the list is redrawn.
            if (activity.getSelectedPosition() < activity.getAdapter().getCount()) {
                UserRelatedBean item = (UserRelatedBean) data.getParcelableExtra("BaseDetailsActivity.item");
                item.copyTo(activity.getAdapter().getItem(activity.getSelectedPosition()));
                activity.getAdapter().notifyDataSetChanged();
            }
        }
    }

    protected interface ServiceCall<T> {

        void execute(SymelinService service, Map<String, String> filters,
                     Callback<LimitedArrayList<T>> callback);

    }
}
