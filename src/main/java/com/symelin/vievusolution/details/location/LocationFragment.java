/*
 * Map screen for a location, with an optional picker mode that is selected by a non-null callback.
 * Without a callback the screen only centres on the given point. With a callback and Play Services
 * present, it starts a ping and shows place search only when the matching PingResultEvent
 * succeeds. It then places a marker, and the done action hands the marker's position to the
 * callback and pops the back stack. Locating tries the stored point first, then a Location
 * returned through the API client, then a settings check followed by updates. If all of these
 * fail, it falls back to DEFAULT_LOCATION and shows a toast.
 */
package com.symelin.vievusolution.details.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.places.k;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.AutocompletePredictionAdapter;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.bean.GeoLocation;
import com.symelin.vievusolution.BaseFragment;
import com.symelin.vievusolution.details.BaseDetailsActivity;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.response.PingResultEvent;
import com.symelin.vievusolution.ui.TintUtils;
import com.symelin.vievusolution.ui.SymelinAutoCompleteTextView;
import com.symelin.vievusolution.util.AndroidUtils;

import java.util.concurrent.TimeUnit;

public class LocationFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        com.google.android.gms.common.api.c.b, com.google.android.gms.common.api.c.c_2,
        com.google.android.gms.location.d, com.google.android.gms.maps.c.b, com.google.android.gms.maps.e,
        AutocompletePredictionAdapter.PredictionSource {
    /**
     * Fallback point, shown at zoom 3.5 when a lookup fails. In picker mode it is also the first
     * camera target.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(40, -101);

    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.location_view)
    SymelinAutoCompleteTextView searchView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.location_not_found_view)
    TextView errorTextView;

    /**
     * Built lazily by getApiClient and reused afterwards. Every location, settings and place call
     * in this class goes through it.
     */
    private com.google.android.gms.common.api.c apiClient;
    /**
     * Current point of interest. newInstance seeds it, and showLocationAt, marker callbacks and
     * place results overwrite it. It may be null until one of these runs, while getBounds and
     * zoomToLastLocation read it without a null check.
     */
    private LatLng lastLocation;
    /**
     * The most recent marker from configureMap. It stays null until the map has been configured
     * once, and onCreateOptionsMenu reads it to decide whether done starts enabled.
     */
    private com.google.android.gms.maps.model.c marker;
    /**
     * Created once by createLocationRequest and shared by the settings check and the location
     * updates.
     */
    private LocationRequest locationRequest;
    /**
     * Id of this fragment's ping; onEvent ignores PingResultEvents that carry any other id.
     */
    private int requestCode;
    /**
     * The done action. It is set only in picker mode, when the menu is created, and stays null
     * until then.
     */
    private MenuItem optionsMenuItem;
    /**
     * A non-null value selects picker mode. Search, the menu, the marker listeners and the done
     * action all depend on it.
     */
    private com.annimon.stream.function.Consumer<LatLng> locationCallback;

    public LocationFragment() {
        eventBusEnabled = true;
        setHasOptionsMenu(true);
    }

    public static LocationFragment newInstance(GeoLocation geoLocation) {
        return newInstance(geoLocation, null);
    }

    public static LocationFragment newInstance(GeoLocation geoLocation, com.annimon.stream.function.Consumer<LatLng> callback) {
        LocationFragment fragment = new LocationFragment();
        // A null geoLocation leaves lastLocation null, so the stored-point branches in a(Bundle)
        // and in the map callback are skipped.
        fragment.lastLocation = geoLocation != null ? geoLocation.toLatLng() : null;
        fragment.locationCallback = callback;
        return fragment;
    }

    @Override
    public com.google.android.gms.common.api.c getApiClient() {
        // Built on first use, with this fragment passed as both listener types it implements.
        // Later calls return the same instance, so the builder chain runs only once per fragment.
        if (apiClient == null) {
            apiClient = new com.google.android.gms.common.api.c.a(getActivity())
                    .a((com.google.android.gms.common.api.c.b) this)
                    .a((com.google.android.gms.common.api.c.c_2) this)
                    .a(com.google.android.gms.location.e.a)
                    .a(k.c)
                    .a(k.d)
                    .b();
        }
        return apiClient;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        ButterKnife.bind(this, view);
        mapView.a(savedInstanceState);
        mapView.a(this);
        TintUtils.tintProgressBar(progressBar, R.color.accent);
        searchView.setProgressIndicator(progressBar);
        // Search stays off until configureMap has placed the marker in picker mode.
        searchView.setEnabled(false);
        searchView.setOnItemClickListener(this);

        // Picker mode also needs Play Services. The ping's id is kept in requestCode so that
        // onEvent can match the result. Otherwise the whole location_layout is hidden, and
        // requestCode keeps its default of 0.
        if (locationCallback != null && isPlayServicesAvailable()) {
            requestCode = ApiClient.IdHelper.newId(0);
            ApiClient.startPing(requestCode);
        } else {
            view.findViewById(R.id.location_layout).setVisibility(View.GONE);
        }

        return view;
    }

    private boolean isPlayServicesAvailable() {
        int code = com.google.android.gms.common.b.a().a(getActivity());
        // Any status other than ConnectionResult.SUCCESS counts as unavailable.
        return code == ConnectionResult.SUCCESS;
    }

    @Override
    public LatLngBounds getBounds() {
        return new LatLngBounds(
                new LatLng(lastLocation.latitude - 1, lastLocation.longitude - 1),
                new LatLng(lastLocation.latitude + 1, lastLocation.longitude + 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.a();
    }

    private LocationRequest createLocationRequest() {
        // Configured once and cached, so later calls return the same request object with the same
        // settings.
        if (locationRequest == null) {
            locationRequest = LocationRequest.a();
            locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.a(5L);
            locationRequest.b(1);
        }
        return locationRequest;
    }

    @Override
    public void a(Bundle bundle) {
        Log.d("LocationFragment", "Connected to Google API Client");

        if (lastLocation != null) {
            showLocation(lastLocation);
        } else {
            Location location = com.google.android.gms.location.e.b.a(getApiClient());
            if (location != null) {
                showLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            } else {
                if (getDetailsActivity().requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestLocationSettings();
                }
            }
        }
    }

    @Override
    public void a(int cause) {
        // Both this int handler and the ConnectionResult handler below end in showLocationError,
        // so the map falls back to DEFAULT_LOCATION.
        showLocationError();
    }

    @Override
    public void a(ConnectionResult connectionResult) {
        showLocationError();
    }

    private void startLocationUpdates() {
        // Callbacks are delivered on the main looper, so they can touch views. Each LocationResult
        // is passed on to this fragment's a(Location). An availability report of false shows the
        // error view.
        com.google.android.gms.location.e.b.a(getApiClient(), createLocationRequest(),
                new com.google.android.gms.location.c() {
                    @Override
                    public void a(LocationResult locationResult) {
                        LocationFragment.this.a(locationResult.a());
                    }

                    @Override
                    public void a(LocationAvailability locationAvailability) {
                        Log.d("LocationFragment", "Location availability changed: " + locationAvailability.a());
                        if (!locationAvailability.a()) {
                            showLocationError();
                        }
                    }
                }, Looper.getMainLooper());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.d();
    }

    void handleSettingsResult(LocationSettingsResult locationSettingsResult) {
        // For code 6, the status is given the activity and REQUEST_CHECK_SETTINGS, so its outcome
        // is handled in onActivityResult. If sending fails, only a log line is written and no
        // error view is shown. Code 0 starts updates, and every other code shows the error view.
        switch (locationSettingsResult.a().f()) {
            case 6:
                try {
                    locationSettingsResult.a().a(getActivity(), REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Log.d("LocationFragment", "Cannot open Google settings change dialog");
                }
                break;
            case 0:
                Log.d("LocationFragment", "Registering to location updates...");
                startLocationUpdates();
                break;
            default:
                Log.d("LocationFragment", "Cannot change necessary Google settings");
                showLocationError();
                break;
        }
    }
    /**
     * The request code that handleSettingsResult sends and onActivityResult matches; the two must
     * agree.
     */
    private static final int REQUEST_CHECK_SETTINGS = 701;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings request is handled here. RESULT_OK resumes with location updates, any
        // other result shows the error view, and other request codes fall through without action.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                    startLocationUpdates();
                } else {
                    showLocationError();
                }
                break;
        }
    }

    @Override
    public void a(Location location) {
        Log.d("LocationFragment", "Received location update");
        if (location != null) {
            showLocationAt(new LatLng(location.getLatitude(), location.getLongitude()), 15, true);
        } else {
            showLocationError();
        }
        com.google.android.gms.location.e.b.a(getApiClient(), this);
    }

    /**
     * Shorthand: showLocation(p) becomes showLocationAt(p, 15, false).
     */
    private void showLocation(LatLng latLng) {
        showLocationWithZoom(latLng, 15);
    }

    private void showLocationWithZoom(LatLng latLng, float zoom) {
        showLocationAt(latLng, zoom, false);
    }

    private void showLocationAt(LatLng latLng, float zoom, boolean reSearch) {
        Log.d("LocationFragment", "Location found: " + latLng.toString());
        // Recorded before the view check, so lastLocation is updated even after mapView is gone.
        // The map work itself runs later in MoveCameraCallback.
        lastLocation = latLng;

        if (mapView != null) {
            mapView.a(MoveCameraCallback.create(this, latLng, reSearch, zoom));
        }
    }

    final void configureMap(LatLng latLng, boolean move, float zoom, com.google.android.gms.maps.c googleMap) {
        // Each call adds a new marker and replaces the field, hiding the one before it; one marker
        // option follows the picker mode.
        if (marker != null) {
            marker.a(false);
        }
        // The marker option is true only in picker mode.
        marker = googleMap.a(new MarkerOptions()
                .a(locationCallback != null)
                .a(latLng));

        // A false move and a true move send the same zoomed update through the map's a and b calls
        // respectively.
        if (!move) {
            googleMap.a(com.google.android.gms.maps.CameraUpdateFactory.a(latLng, zoom));
        } else {
            googleMap.b(com.google.android.gms.maps.CameraUpdateFactory.a(latLng, zoom));
        }

        // Picker mode only. The marker and this fragment are registered with the map, and
        // this.c(marker) runs the fragment's own handler, which copies the current marker's
        // position into lastLocation. Search is then enabled with an adapter that reads getBounds.
        if (locationCallback != null) {
            googleMap.a(MarkerPositionCallback.create(marker));
            googleMap.a(this);
            this.c(marker);
            searchView.setAdapter(new AutocompletePredictionAdapter(getActivity(), this));
            searchView.setEnabled(true);
            // The menu may not exist yet; onCreateOptionsMenu then enables done itself.
            if (optionsMenuItem != null) optionsMenuItem.setEnabled(true);
        }
    }

    @Override
    public void a(com.google.android.gms.maps.c googleMap) {
        // In picker mode the map UI flags are set, the API client's b() is called, and the camera
        // starts at DEFAULT_LOCATION with zoom 3.5. Outside picker mode the stored point is shown
        // if there is one; otherwise the map is left untouched.
        if (locationCallback != null) {
            googleMap.a().a(true);
            googleMap.a().b(false);
            getApiClient().b();
            googleMap.a(com.google.android.gms.maps.CameraUpdateFactory.a(DEFAULT_LOCATION, 3.5f));
        } else if (lastLocation != null) {
            showLocation(lastLocation);
        }
    }

    @Override
    public void b(com.google.android.gms.maps.model.c draggedMarker) {

    }

    @Override
    public void a(com.google.android.gms.maps.model.c draggedMarker) {

    }

    @Override
    public void c(com.google.android.gms.maps.model.c draggedMarker) {
        // Only the current marker updates lastLocation, so events from an older, replaced marker
        // are ignored.
        if (draggedMarker == marker) {
            lastLocation = draggedMarker.a();
        }
    }

    @Override
    public void onPause() {
        mapView.b();
        super.onPause();
    }

    public void onEvent(PingResultEvent event) {
        // Acts only on the ping started under requestCode, and only when the activity's cacheEvent
        // returns false. The ping's success decides whether search or the not-found text is shown.
        if (event.getRequestId() == requestCode && !getDetailsActivity().cacheEvent(event)) {
            setSearchVisible(event.isSuccessful());
        }
    }

    @Override
    public void onDestroyView() {
        mapView.c();
        super.onDestroyView();
    }

    public void showLocationError() {
        // Logs, then shows DEFAULT_LOCATION at zoom 3.5. The location_not_found toast is skipped
        // when there is no base activity or the activity is finishing.
        Log.d("LocationFragment", "Cannot get location");
        showLocationWithZoom(DEFAULT_LOCATION, 3.5f);

        if (getBaseActivity() != null && !getDetailsActivity().isFinishing()) {
            getBaseActivity().showToast(R.string.location_not_found);
        }
    }

    public BaseDetailsActivity<File> getDetailsActivity() {
        return (BaseDetailsActivity<File>) getActivity();
    }

    public void requestLocationSettings() {
        Log.d("LocationFragment", "No last known location. Requesting access to geo data...");
        // Checks the settings for the shared request. The answer goes to SettingsResultCallback,
        // with a 5-second timeout.
        com.google.android.gms.location.e.d.a(getApiClient(),
                new LocationSettingsRequest.a()
                        .a(createLocationRequest())
                        .a())
                .a(SettingsResultCallback.create(this), 5L, TimeUnit.SECONDS);
    }

    public void refreshRequestCode() {
        // Starts a new ping under a fresh id; onEvent then ignores results of the earlier ping.
        requestCode = ApiClient.IdHelper.newId(0);
        ApiClient.startPing(requestCode);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Disables search and done until handlePlaceResult turns them back on, puts the
        // prediction's text in the box, and calls marker.a(false). The place for the prediction is
        // then fetched with a 5-second timeout. Both optionsMenuItem and marker are read without
        // null checks, so they must already be set; in picker mode configureMap sets the marker.
        com.google.android.gms.location.places.a prediction =
                (com.google.android.gms.location.places.a) parent.getItemAtPosition(position);
        searchView.setEnabled(false);
        optionsMenuItem.setEnabled(false);
        searchView.setText(prediction.a(null));
        marker.a(false);
        k.e.a(getApiClient(), prediction.b())
                .a(PlaceResultCallback.create(this), 5L, TimeUnit.SECONDS);
    }

    void handlePlaceResult(com.google.android.gms.location.places.e places) {
        // On success, the first place's point becomes lastLocation and the marker position, and
        // the map is asked again with a MapReadyCallback. Both branches call marker.a(true), which
        // pairs with the a(false) in onItemClick, and both re-enable the controls.
        if (places.a().e()) {
            lastLocation = places.b(0).b();
            marker.a(lastLocation);
            marker.a(true);
            mapView.a(MapReadyCallback.create(this));
        } else {
            marker.a(true);
        }
        places.a_();
        searchView.setEnabled(true);
        optionsMenuItem.setEnabled(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu exists only in picker mode, and done stays disabled until configureMap has placed
        // the marker.
        if (locationCallback != null) {
            inflater.inflate(R.menu.details_location, menu);
            optionsMenuItem = menu.findItem(R.id.action_done);
            optionsMenuItem.setEnabled(marker != null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Done hides the keyboard and passes the marker's own position, not lastLocation, to the
        // callback, then leaves by popping the back stack. It can only be reached in picker mode,
        // since only that mode inflates the menu.
        if (menuItem.getItemId() == R.id.action_done) {
            AndroidUtils.hideKeyboard(getActivity());
            locationCallback.accept(marker.a());
            getFragmentManager().popBackStack();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    private void setSearchVisible(boolean visible) {
        // Does nothing once the views are unbound. Hiding clears the text, hides the progress bar
        // and shows the not-found text, and INVISIBLE keeps the search box's space in the layout.
        // Showing does not bring the progress bar back.
        if (searchView != null) {
            if (!visible) {
                AndroidUtils.hideKeyboard(getActivity());
                searchView.setVisibility(View.INVISIBLE);
                searchView.setText(null);
                progressBar.setVisibility(View.GONE);
                errorTextView.setVisibility(View.VISIBLE);
            } else {
                searchView.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.GONE);
            }
        }
    }

    public void hideSearch() {
        setSearchVisible(false);
    }

    void zoomToLastLocation(com.google.android.gms.maps.c googleMap) {
        // Zooms to lastLocation at zoom 15, so lastLocation must already be set.
        googleMap.b(com.google.android.gms.maps.CameraUpdateFactory.a(lastLocation, 15));
    }
}
