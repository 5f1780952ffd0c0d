/*
 * Shows the paged results of a filter search for the query map and bundle id passed in its intent.
 * It first pings the API; a successful PingResultEvent requests page 1 from the bundle's
 * FilterSource, and a failure shows a tappable offline overlay. Later pages load when the user
 * scrolls to the last row, with scroll-driven requests going one at a time. The id returned by
 * each request is kept in eventSourceId so only matching responses and errors are handled, and
 * paging stops once the adapter holds as many items as the response limit.
 */
package com.symelin.vievusolution.filtering;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.symelin.vievusolution.EventBusActivity;
import com.symelin.vievusolution.MainActivity;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.bean.LimitedArrayList;
import com.symelin.vievusolution.bean.UserRelatedBean;
import com.symelin.vievusolution.filtering.sources.FilterSource;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.response.PingResultEvent;
import com.symelin.vievusolution.ui.CommonListMixin;
import com.symelin.vievusolution.util.AndroidUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows filtering results.
 */

public class FilterResultsActivity<T extends UserRelatedBean> extends EventBusActivity
        implements AbsListView.OnScrollListener {

    /**
     * The map goes in as a string-map extra under "query_params"; onCreate reads it back with
     * AndroidUtils.getStringMap.
     */
    public static void start(Activity activity, int bundleId, Map<String, String> queryParams) {
        Intent intent = new Intent(activity, FilterResultsActivity.class);
        AndroidUtils.putStringMapExtra(intent, "query_params", queryParams);
        intent.putExtra("filter_bundle_id", bundleId);
        activity.startActivity(intent);
    }

    protected ListView listView;

    private TextView footerView;
    private ItemListAdapter<T, ?> adapter;
    private Map<String, String> queryParams;
    private FilterSource<T> filterSource;
    /**
     * Number of pages received so far; the next scroll request asks for pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * Allows at most one page request in flight. It is set in onScrollStateChanged and cleared
     * when a page or an error for it arrives, or on reload.
     */
    private AtomicBoolean loadingInProgress = new AtomicBoolean(false);
    @Bind(R.id.progress_footer) View progressFooter;
    @Bind(R.id.error_overlay_layout) View errorOverlayLayout;
    /**
     * Position of the last tapped result row, exposed through getSelectedPosition.
     */
    private int selectedPosition;
    protected CommonListMixin listMixin;

    private void setProgressVisible(boolean visible) {
        progressFooter.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    /**
     * The overlay's icon, texts and touch handling are set up only on its first show; the Boolean
     * tag marks that setup as done. The list content is hidden while the overlay shows and shown
     * again when it is hidden.
     */
    private void showError(boolean show) {
        if (show) {
            errorOverlayLayout.setVisibility(View.VISIBLE);
            if (errorOverlayLayout.getTag() == null) {
                GestureDetector detector = new GestureDetector(this, new GestureHandler());
                ((ImageView) ButterKnife.findById(errorOverlayLayout, R.id.error_icon)).setImageResource(R.drawable.offline_indicator);
                TextView textView = ButterKnife.findById(errorOverlayLayout, R.id.message);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_medium));
                textView.setText(R.string.cant_connect);
                TextView tap = ButterKnife.findById(errorOverlayLayout, R.id.tap_for_help);
                tap.setText(R.string.tap_to_reload);
                errorOverlayLayout.setOnTouchListener(GestureTouchListener.create(detector));
                errorOverlayLayout.setTag(Boolean.TRUE);
            }
        } else {
            errorOverlayLayout.setVisibility(View.GONE);
        }
        listMixin.setContentVisible(!show);
    }

    /**
     * Always returns true, so the overlay consumes every touch after handing it to the detector.
     */
    static boolean handleErrorTouch(GestureDetector detector, View v, MotionEvent ev) {
        detector.onTouchEvent(ev);
        return true;
    }

    /**
     * Restarts after a tap on the overlay: a new empty adapter replaces the old one, a new ping id
     * supersedes any request still pending, and paging returns to page zero with no load in
     * progress.
     */
    private void reload() {
        listMixin.showProgress();
        showError(false);
        adapter = filterSource.createAdapter(this, null);
        listView.setAdapter(adapter);
        eventSourceId = ApiClient.IdHelper.newId(0);
        ApiClient.startPing(eventSourceId);
        pageIndex = 0;
        loadingInProgress.set(false);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ItemListAdapter<T, ?> getAdapter() {
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request or result code, goes to the filter source together
        // with this activity.
        filterSource.applyResult(this, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_results);
        ButterKnife.bind(this);
        errorOverlayLayout.setVisibility(View.GONE);
        listMixin = CommonListMixin.bindActivity(this);
        listView = listMixin.getListView();
        // The query params and the bundle id are always read from the intent, which survives
        // re-creation.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        queryParams = AndroidUtils.getStringMap(getIntent().getExtras(), "query_params", null);
        filterSource = FilterSource.forBundleId(getIntent().getIntExtra("filter_bundle_id", 0));
        setTitle(filterSource.getBundleId(queryParams));
        listMixin.showProgress();
        adapter = filterSource.createAdapter(this, null);
        // The footer is added before setAdapter; it stays the last list row and later shows the
        // limit-reached text.
        footerView = (TextView) getLayoutInflater().inflate(R.layout.footer_success, null);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // Starts with a ping. Page 1 is requested only after a successful PingResultEvent
        // carrying this id.
        eventSourceId = ApiClient.IdHelper.newId(0);
        ApiClient.startPing(eventSourceId);

    }

    @OnItemClick(android.R.id.list)
    void onItemClick(int position) {
        // Positions at or past the adapter's count belong to the footer row and are ignored.
        if (position < adapter.getCount()) {
            selectedPosition = position;
            filterSource.openDetails(this, adapter.getItem(position));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home: {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // listView.getAdapter() returns the adapter wrapped with the footer, so the count includes
        // the footer row. Example: 20 loaded items plus the footer give 21, and a load starts when
        // position 20, the footer, is the last visible one.
        int loadedItemsCount = listView.getAdapter().getCount();
        boolean lastCellDisplayed = view.getLastVisiblePosition() == loadedItemsCount - 1;
        // compareAndSet lets only one call through while a page is pending; the child-count check
        // skips an empty list. The test runs on every scroll state change, including when
        // scrolling starts.
        if (lastCellDisplayed && listView.getChildCount() > 0 && loadingInProgress.compareAndSet(false, true)) {
            setProgressVisible(true);
            // The returned id replaces eventSourceId, so responses tagged with the previous id are
            // no longer accepted.
            eventSourceId = filterSource.loadPage(pageIndex + 1, queryParams);
        }
    }

    @Override
    public void onEvent(ErrorResponse errorResponse) {
        // Errors for other requests only reach the superclass handler.
        if (errorResponse.matchesStatus(eventSourceId)) {
            listMixin.showMessage();
            loadingInProgress.set(false);
            setProgressVisible(false);
        }
        super.onEvent(errorResponse);
    }

    public void onEvent(PingResultEvent pingResultEvent) {
        if (pingResultEvent.getRequestId() == eventSourceId) {
            if (pingResultEvent.isSuccessful()) {
                // Page 1 is requested without setting loadingInProgress; its response raises
                // pageIndex to 1, so the first scroll request asks for page 2.
                eventSourceId =filterSource.loadPage(1, queryParams);
            } else {
                // A failed ping shows the offline overlay; a tap on it reloads.
                showError(true);
            }
        }
    }

    public void onEvent(GenericResponse<LimitedArrayList<T>> response) {
        // Only the current request's response is used, and only when cacheEvent returns false.
        if (response.getStatusCode() == eventSourceId && !cacheEvent(response)) {
            showError(false);
            adapter.addAll(response.getPayload());
            pageIndex++;
            listMixin.showMessage();
            loadingInProgress.set(false);
            setProgressVisible(false);
            // Example: with a limit of 100, once the adapter holds exactly 100 items the scroll
            // listener is removed so no further page is requested, and the footer shows the limit
            // message.
            int limit = response.getPayload().getLimit();
            if (adapter.getCount() == limit) {
                listView.setOnScrollListener(null);
                footerView.setText(getResources().getQuantityString(R.plurals.search_limit_reached, limit, limit));
            }
        }
    }

    /**
     * On the error overlay a single tap reloads the results and a double tap opens the system
     * Wi-Fi settings. onSingleTapConfirmed fires only once a double tap is ruled out, so a double
     * tap does not also reload.
     */
    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            reload();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            return true;
        }
    }
}
