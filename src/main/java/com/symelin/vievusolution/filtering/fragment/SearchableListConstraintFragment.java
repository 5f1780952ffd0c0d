/*
 * Shows a list that fills page by page as the user searches and scrolls, and reports a tapped item
 * through onValue. onSearchClicked, or scrolling to the footer, calls the subclass loadPage for
 * page pageIndex + 1 and keeps the returned id in requestId. A matching GenericResponse appends
 * its items, advances pageIndex and hides the footer, while a matching ErrorResponse only ends the
 * loading state. A page of fewer than 20 items detaches the scroll listener until a new query is
 * searched.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.ui.ClearableEditText;
import com.symelin.vievusolution.ui.CommonListMixin;
import com.symelin.vievusolution.util.AndroidUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A fragment bringing search ability to paged data lists
 *
 * @param <T> item type to be displayed
 */
public abstract class SearchableListConstraintFragment<T> extends ConstraintProvider<T>
        implements AbsListView.OnScrollListener, HintSettable {
    @Bind(R.id.search)
    ClearableEditText searchEditText;
    /**
     * Load indicator row placed below the items and shown while a page request started by
     * scrolling is pending.
     */
    protected View footerView;
    protected CommonListMixin listMixin;
    protected ListView listView;
    protected ItemListAdapter<T, ?> adapter;
    /**
     * True from the moment a scroll starts a page request until its response or error arrives.
     */
    protected AtomicBoolean loading = new AtomicBoolean();
    /**
     * Id of the awaited response; 0 once that response has been handled.
     */
    protected int requestId = 0;
    /**
     * Number of pages loaded for the current query; the next request asks for pageIndex + 1.
     */
    protected int pageIndex;
    /**
     * Last submitted query, compared with the box text to tell a new search from a repeated one.
     */
    protected String searchQuery;
    /**
     * Kept so that a hint set before the view exists can be applied in onCreateView; 0 means no
     * hint.
     */
    protected int hintResId;

    public SearchableListConstraintFragment() {
        // Set in the constructor, so the flag already holds before any lifecycle callback runs.
        eventBusEnabled = true;
    }

    protected abstract ItemListAdapter<T, ?> createAdapter();

    /**
     * Starts loading the given 1-based page and returns the id that responses must match.
     */
    protected abstract int loadPage(int page);

    protected void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public void setHint(int resId) {
        hintResId = resId;
        if (null != searchEditText) {
            searchEditText.setHint(resId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.categories_fragment, container, false);

        // Paging state is reset each time the view is created, because a new list and adapter are
        // built below.
        pageIndex = 0;
        searchQuery = null;
        loading.set(false);

        ButterKnife.bind(this, v);

        listMixin = CommonListMixin.bindView(v);
        listView = listMixin.getListView();

        // The footer is added before setAdapter, because older ListView versions accept footers
        // only before an adapter is set.
        footerView = inflater.inflate(R.layout.load_footer, null);
        listView.addFooterView(footerView);

        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        if (0 != hintResId) {
            searchEditText.setHint(hintResId);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listMixin.unbind();
    }

    public void onEvent(ErrorResponse response) {
        // Errors that belong to other requests are ignored.
        if (response.matchesStatus(requestId)) {
            if (isAdded()) {
                response.showErrorToast(getActivity());
            }
            listMixin.showMessage();
            // The failed page may be asked for again by scrolling.
            loading.set(false);
            setFooterVisible(false);
        }
    }

    public void onEvent(GenericResponse<List<T>> response) {
        // 0 means no request is awaited; it is also the id of the camera's category list, which
        // must not land in this list.
        if (requestId == 0 || !response.matchesStatus(requestId)) {
            return;
        }
        // Cleared first, so a second delivery of the same response fails the check above.
        requestId = 0;

        adapter.addAll(response.getPayload());

        int resultCount = response.getPayload().size();

        // Advanced only on success, so after an error the same page is requested again.
        pageIndex++;

        listMixin.showMessage();
        loading.set(false);

        setFooterVisible(false);

        // a page shorter than 20 entries is the last one
        if (resultCount < 20) {
            Log.d("PAGING", String.format("All entries loaded (%d < %d)", resultCount, 20));
            // Without a scroll listener, no further page is requested until onSearchClicked
            // attaches one again. For example, 13 results stop paging, while exactly 20 lead to
            // one more request that may return nothing.
            listView.setOnScrollListener(null);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The list's adapter counts the footer as a row, so with 20 items c is 21, and a request
        // fires once position 20, the footer, is visible when scrolling stops.
        int c = listView.getAdapter().getCount();
        // The child count check means a request starts only once rows are laid out.
        if (absListView.getLastVisiblePosition() == c - 1
                && listView.getChildCount() > 0) {

            // Claims the flag atomically, so only one scroll-started page request runs at a time.
            if (loading.compareAndSet(false, true)) {
                setFooterVisible(true);
                requestId = loadPage(pageIndex + 1);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @OnItemClick(android.R.id.list)
    public void onValuePicked(int pos) {
        // Taps on the footer row have positions at or past the item count and are ignored.
        if (pos < adapter.getCount()) {
            AndroidUtils.hideKeyboard(getActivity());
            onValue(adapter.getItem(pos));
        }
    }

    @OnEditorAction(R.id.search)
    public boolean onSearchClicked(int action) {
        // Only the search action is handled; returning false leaves other actions to the default
        // handling.
        boolean accept = action == EditorInfo.IME_ACTION_SEARCH;
        if (accept) {
            final String query = searchEditText.getText().toString();
            // A changed query restarts paging at page 1 and reattaches the scroll listener that a
            // short last page removed.
            if (!query.equals(searchQuery)) {
                pageIndex = 0;
                searchQuery = query;

                listView.setOnScrollListener(this);
            }

            AndroidUtils.hideKeyboard(getActivity());
            listMixin.showProgress();
            // An unchanged query asks for the page after those already loaded; clearing old items
            // for page 1 is left to loadPage.
            requestId = loadPage(pageIndex + 1);
        }
        return accept;
    }
}
