/*
 * Loads user search results one page at a time. It sends the search box text to the userBy
 * endpoint for that page and returns the request id tied to the callback that carries the results.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.adapter.UserAdapter;
import com.symelin.vievusolution.bean.User;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.BaseEventCallback;

import java.util.Collection;

public class UserSearchFragment extends SearchableListConstraintFragment<User> {

    @Override
    protected int loadPage(int page) {
        int requestId = ApiClient.IdHelper.newId(285212672);
        if (page == 1) {
            // Page 1 starts a new search, so the adapter's current rows are cleared before any
            // results arrive.
            adapter.replaceAll((Collection<User>) null);
        }
        String name = searchEditText.getText().toString();
        ApiClient.getServiceForPage(page)
                .userBy(name.isEmpty() ? null : name,
                        new BaseEventCallback<>(requestId));
        return requestId;
    }

    @Override
    protected ItemListAdapter<User, ?> createAdapter() {
        return new UserAdapter(getActivity(), null);
    }

}
