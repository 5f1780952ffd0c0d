package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.k;
import com.google.android.gms.maps.model.LatLngBounds;
import com.symelin.vievusolution.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Adapter that handles Autocomplete requests from the Places Geo Data API.
 * Results are encoded as place prediction objects to
 * represent the suggestions returned by API.
 */
public class AutocompletePredictionAdapter extends ItemListAdapter<com.google.android.gms.location.places.a, Object> implements Filterable {

    /**
     * Supplies the API client and search bounds. Both are read again on every fetch, so the source
     * must stay usable for as long as the adapter filters.
     */
    private PredictionSource predictionSource;
    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread, so the
     * blocking wait in fetchPredictions never runs on the UI thread.
     */
    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null constraint, or a fetch that returns null, leaves the results with a count of
            // 0.
            if (constraint != null) {

                // Query the autocomplete API for the entered constraint.
                ArrayList<com.google.android.gms.location.places.a> resultList = fetchPredictions(constraint);
                if (resultList != null) {
                    results.values = resultList;
                    results.count = resultList.size();
                }
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With zero results, the current items are kept and the list is only invalidated, not
            // replaced.
            if (results != null && results.count > 0) {
                // The API returned at least one result, update the data.
                replaceAll((ArrayList<com.google.android.gms.location.places.a>) results.values);
                notifyDataSetChanged();
            } else {
                // The API did not return any results, invalidate the data set.
                notifyDataSetInvalidated();
            }
        }
    };

    public AutocompletePredictionAdapter(Context context, PredictionSource predictionSource) {
        super(context, R.layout.item_autocomplete_prediction, null);
        this.predictionSource = predictionSource;
    }


    public interface PredictionSource {
        com.google.android.gms.common.api.c getApiClient();

        LatLngBounds getBounds();
    }

    /**
     * Submits an autocomplete query to the Places Geo Data API.
     * Returns the results in the form of a list of place prediction objects.
     * Waits at most 5 seconds for the results.
     *
     * @param constraint Autocomplete query string
     * @return Results from the autocomplete API or null if the API is not connected,
     * the query is shorter than three characters or the query was not successful.
     */
    private ArrayList<com.google.android.gms.location.places.a> fetchPredictions(CharSequence constraint) {
        // With "ab" no request is sent. "abc" is the first query that reaches the API.
        if (!predictionSource.getApiClient().d()
                || constraint == null
                || constraint.length() <= 2) {
            // Not connected to API or query too short, no need to act on this request.
            return null;
        }

        Log.d("AutocompleteAdapter", "Getting predictions for: " + constraint);

        // This waits up to 5 seconds on the filtering thread before giving up.
        com.google.android.gms.location.places.b autocompletePredictions =
                k.e.a(
                        predictionSource.getApiClient(),
                        constraint.toString(),
                        predictionSource.getBounds(),
                        new AutocompleteFilter.a().a(1007).a()).a(5L, TimeUnit.SECONDS);
        // A failed status returns null, which publishResults handles the same as an empty result.
        if (!autocompletePredictions.a().e()) {
            Log.d("AutocompleteAdapter", "Cannot load predictions: " + autocompletePredictions.a());
            autocompletePredictions.a_();
            return null;
        }

        Log.d("AutocompleteAdapter", String.format("Loaded %d options", autocompletePredictions.b()));

        // This list becomes results.values and then the adapter's items.
        return com.google.android.gms.common.data.c.a(autocompletePredictions);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    protected Object createHolder(View convertView) {
        return newViewHolder(convertView);
    }

    protected void bindItemView(int position, ViewHolder holder) {
        // items holds the entries from the last non-empty fetch, and position must be within that
        // list.
        com.google.android.gms.location.places.a item = items.get(position);
        holder.primaryTextView.setText(item.b(null).toString());
        holder.secondaryTextView.setText(item.c(null).toString());
    }

    @Override
    protected void bindHolder(int position, Object holder) {
        bindItemView(position, (ViewHolder) holder);
    }

    protected ViewHolder newViewHolder(View convertView) {
        return new ViewHolder();
    }

    public static class ViewHolder {
        @Bind(R.id.autocomplete_prediction_primary)
        TextView primaryTextView;

        @Bind(R.id.autocomplete_prediction_secondary)
        TextView secondaryTextView;
    }
}
