/*
 * Loads location search results one page at a time. Each call sends the search box text to the
 * locations endpoint for that page and returns the request id. That id is tied to the
 * BaseEventCallback that carries the results back.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.adapter.TextAdapter;
import com.symelin.vievusolution.bean.Location;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.BaseEventCallback;

import java.util.Collection;

public class LocationSearchFragment extends SearchableListConstraintFragment<Location> {

    @Override
    protected int loadPage(int page) {
        if (page == 1) {
            // Page 1 starts a new search, so the adapter's current rows are cleared first.
            adapter.replaceAll((Collection<Location>) null);
        }
        int requestId = ApiClient.IdHelper.newId(1627389952);
        ApiClient.getServiceForPage(page).locations(searchEditText.getText().toString(), new BaseEventCallback<>(requestId));
        return requestId;
    }


    @Override
    protected ItemListAdapter<Location, ?> createAdapter() {
        return new TextAdapter<>(getActivity(), null, LocationNameFunction.getInstance());
    }
}
