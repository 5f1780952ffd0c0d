/*
 * Searchable case list whose pages come from the server: each page request sends the text
 * currently in the search box as the "Name" parameter, and the base class matches responses to the
 * id returned here.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.adapter.TextAdapter;
import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.BaseEventCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseConstraintFragment extends SearchableListConstraintFragment<Case> {
    @Override
    protected int loadPage(int page) {
        // Page 1 starts a new result set, so items from an earlier search are dropped before its
        // first page arrives.
        if (page == 1) {
            adapter.replaceAll((Collection<Case>) null);
        }

        final int requestId = ApiClient.IdHelper.newId(1358954496);

        final Map<String, String> params = new HashMap<>();
        params.put("Name", searchEditText.getText().toString());

        // The callback is built with requestId, so the response can be matched by the base class
        // onEvent.
        ApiClient.getServiceForPage(page).cases(params, new BaseEventCallback<>(requestId));
        return requestId;
    }

    @Override
    protected ItemListAdapter<Case, ?> createAdapter() {
        return new TextAdapter<>(getActivity(), null, CaseNameFunction.getInstance());
    }
}
