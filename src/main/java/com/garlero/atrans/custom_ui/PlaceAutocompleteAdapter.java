/*
 * Typing runs the Filter: performFiltering calls getAutocomplete on the filter's worker thread,
 * which blocks on the Places request. publishResults then replaces mResultList on the UI thread
 * and notifies the dropdown. getCount and getItem are overridden to read mResultList, so the rows
 * ArrayAdapter keeps itself are never used. The client, bounds and filter from the constructor go
 * unchanged into every request.
 */
package com.garlero.atrans.custom_ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Suggestions for an AutoCompleteTextView: the places that Places.GeoDataApi predicts for the
 * typed text, near the given bounds. Each row shows the place's name over its address; picking
 * one puts its full text into the field.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    /**
     * Log tag for failed prediction requests.
     */
    private static final String TAG = "PlaceAutocompleteAdapter";
    /** Marks the part of a suggestion that matches the typed text. */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);

    /**
     * The suggestions on show. Each published filter pass replaces the whole list instead of
     * changing it.
     */
    private ArrayList<AutocompletePrediction> mResultList = new ArrayList<>();
    private GoogleApiClient mGoogleApiClient;
    /**
     * Biases the predictions toward this area. BoxOrderActivity passes zero-size bounds at the
     * first GPS fix.
     */
    private LatLngBounds mBounds;
    /**
     * Passed as is to every request. A null filter, as BoxOrderActivity passes, limits nothing.
     */
    private AutocompleteFilter mPlaceFilter;

    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient,
                                    LatLngBounds bounds, AutocompleteFilter filter) {
        // simple_expandable_list_item_2 has both text1 and text2, and text1 is the view the base
        // adapter writes into.
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row and puts the item's toString into text1. Both
        // lines are overwritten below.
        View row = super.getView(position, convertView, parent);
        AutocompletePrediction item = getItem(position);

        TextView textView1 = row.findViewById(android.R.id.text1);
        TextView textView2 = row.findViewById(android.R.id.text2);
        // STYLE_BOLD goes on the ranges of the primary and secondary text that match the typed
        // text.
        textView1.setText(item.getPrimaryText(STYLE_BOLD));
        textView2.setText(item.getSecondaryText(STYLE_BOLD));
        return row;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call and keeps no state of its own; the results land in
        // the adapter's mResultList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's own thread, so waiting for the predictions is fine here.
                FilterResults results = new FilterResults();
                // A null constraint, as when the text is cleared, gives an empty list with count 0
                // and sends no request.
                ArrayList<AutocompletePrediction> filterData = new ArrayList<>();
                if (constraint != null) {
                    filterData = getAutocomplete(constraint);
                }
                results.values = filterData;
                results.count = filterData.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The list is replaced even when it is empty, so old
                // suggestions do not stay behind.
                mResultList = (ArrayList<AutocompletePrediction>) results.values;
                // A count of 0 invalidates the data so the dropdown closes instead of showing
                // stale rows.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // Passing null gives the full text without spans; this plain text is what the
                    // chosen suggestion puts into the field.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                }
                return super.convertResultToString(resultValue);
            }
        };
    }

    /**
     * Asks the Places API for the predictions of the text and waits up to 60 seconds for them.
     * An unsuccessful answer gives an empty list.
     */
    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
                .getAutocompletePredictions(mGoogleApiClient, constraint.toString(), mBounds, mPlaceFilter);

        // await blocks for up to 60 seconds, so only performFiltering, which runs off the main
        // thread, calls this.
        AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);

        final Status status = autocompletePredictions.getStatus();
        // On failure the buffer is released before an empty list returns, so the rejected answer
        // holds no buffer.
        if (!status.isSuccess()) {
            Log.e(TAG, "Error getting autocomplete prediction API call: " + status.toString());
            autocompletePredictions.release();
            return new ArrayList<>();
        }

        // The buffer is copied into a plain list and released.
        return DataBufferUtils.freezeAndClose(autocompletePredictions);
    }
}
