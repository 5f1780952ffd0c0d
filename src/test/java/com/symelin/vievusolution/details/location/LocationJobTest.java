/*
 * Robolectric tests of the file-details map screens: showing a file's stored location, and picking
 * a location in the edit form from the device fix, a tap on the map, or a place search.
 * openDetails finds a file by video id in the search results and opens it. openPicker sets the
 * location providers, opens the edit form, touches its geolocation field and waits until the
 * picker is ready. Done hands the picked value back to the edit form, where geolocationText reads
 * it. The map checks read the first child view inside the fragment's MapView.
 */
package com.symelin.vievusolution.details.location;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.SignIn;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.bean.GeoLocation;
import com.symelin.vievusolution.details.files.FileDetailsActivity;
import com.symelin.vievusolution.details.files.FileEditFragment;
import com.symelin.vievusolution.filtering.FilterResultsActivity;
import com.symelin.vievusolution.ui.SymelinAutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;

import static com.symelin.vievusolution.SignIn.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map jobs: a file's location shown on the map, and the location picker of the edit form with its place search. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {

    /** Signs in as officer, lists the videos and opens the details of the file with that video id. */
    private static FileDetailsActivity openDetails(int videoId) throws Exception {
        // Each call signs in again and builds fresh activities, so the tests share no screens.
        com.symelin.vievusolution.MainActivity main = SignIn.officer();
        FilterResultsActivity.start(main, R.string.bundle_video, new HashMap<>());
        FilterResultsActivity results = Robolectric.buildActivity(FilterResultsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = results.findViewById(android.R.id.list);
        // The list fills from the network. The position is looked up again after the wait, as the
        // adapter index of the File that carries that video id.
        awaitTrue(() -> position(list, videoId) >= 0, "file " + videoId + " in the list");
        int position = position(list, videoId);
        // performItemClick is given the child view at that position as the clicked row.
        list.performItemClick(list.getChildAt(position), position, position);
        Intent details = shadowOf(results).getNextStartedActivity();
        return Robolectric.buildActivity(FileDetailsActivity.class, details).setup().get();
    }

    private static int position(ListView list, int videoId) {
        // Scans the adapter rather than the laid-out children and skips items that are not a File.
        // It returns the first match, or -1 when none matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof File && ((File) item).getVideoId() == videoId) {
                return i;
            }
        }
        return -1;
    }

    private static Fragment shown(FileDetailsActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The stand-in map drawn inside the fragment's MapView. */
    private static com.google.android.gms.maps.a.b map(FileDetailsActivity activity) {
        // Takes the first child of the shown fragment's map view and casts it. This only works
        // while a fragment with a map is shown.
        return (com.google.android.gms.maps.a.b) ((ViewGroup) shown(activity).getView().findViewById(R.id.map)).getChildAt(0);
    }

    /**
     * Opens the edit form of the file and touches its geolocation field; returns once the picker shows its marker.
     * The device reports the given fix when asked, or has its location providers off when it is null.
     */
    private static FileDetailsActivity openPicker(int videoId, Location deviceFix) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers follow deviceFix. With null, both are disabled, which is the no-location
        // case.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, deviceFix != null);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, deviceFix != null);
        FileDetailsActivity activity = openDetails(videoId);
        shadowOf(activity).clickMenuItem(R.id.edit_details);
        awaitTrue(() -> shown(activity) instanceof FileEditFragment, "the edit form");
        // Dispatches a raw down-up touch pair at a point near the field's top-left corner.
        tap(activity.findViewById(R.id.geolocation), 1, 1);
        awaitTrue(() -> {
            if (deviceFix != null) {
                // The fix is simulated again on every poll, so a location request that starts
                // after the picker opens still receives it.
                shadowOf(locationManager).simulateLocation(deviceFix);
            }
            // The wait ends only when the picker is shown and location_view is enabled, which is
            // when the picker is ready to use.
            return shown(activity) instanceof LocationFragment && activity.findViewById(R.id.location_view).isEnabled();
        }, "the picker with its marker");
        return activity;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp, and x and y are in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String geolocationText(FileDetailsActivity activity) throws InterruptedException {
        // After Done the container switches back to the edit form. The wait keeps this from
        // reading a view while the picker is still shown.
        awaitTrue(() -> shown(activity) instanceof FileEditFragment && activity.findViewById(R.id.geolocation) != null, "the edit form again");
        return ((TextView) activity.findViewById(R.id.geolocation)).getText().toString();
    }

    @Test
    public void detailsLocationRowShowsTheFileLocationOnTheMap() throws Exception {
        FileDetailsActivity activity = openDetails(1);
        TextView row = activity.findViewById(R.id.locator).findViewById(R.id.stateView);
        row.performClick();
        awaitTrue(() -> shown(activity) instanceof LocationFragment && map(activity).b() == 15, "the map at the file's location");
        assertEquals(new LatLng(52.3702, 4.8952), map(activity).a());
        // location_layout is hidden when the map is opened from the details row.
        assertEquals(View.GONE, activity.findViewById(R.id.location_layout).getVisibility());
    }

    @Test
    public void pickerReturnsTheTappedPositionToTheEditForm() throws Exception {
        // The image file has no location: the picker starts at the device's fix.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        FileDetailsActivity activity = openPicker(3, fix);
        com.google.android.gms.maps.a.b map = map(activity);
        assertEquals(new LatLng(48.85, 2.35), map.a());
        assertEquals(15f, map.b(), 0f);
        // A tap right of the centre moves the marker east; Done hands it to the edit form.
        tap(map, map.getWidth() / 2f + 100, map.getHeight() / 2f);
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // The field joins latitude and longitude with ", ", for example "48.85, 2.36", so the
        // split gives the two numbers in that order.
        String[] picked = geolocationText(activity).split(", ");
        assertEquals(48.85, Double.parseDouble(picked[0]), 1e-6);
        double longitude = Double.parseDouble(picked[1]);
        // The lower bound requires a real move east of 2.35, and the upper bound keeps the move
        // short.
        assertTrue(longitude + " east of the fix", longitude > 2.3501 && longitude < 2.4);
    }

    @Test
    public void pickerWithoutAnyLocationSaysSoAndShowsTheDefaultView() throws Exception {
        FileDetailsActivity activity = openPicker(3, null);
        // Both providers are off, and the image file has no stored location. The picker shows the
        // location_not_found toast and falls back to the fixed view checked below.
        assertEquals(activity.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(new LatLng(40, -101), map(activity).a());
        assertEquals(3.5f, map(activity).b(), 0f);
    }

    @Test
    public void placeSearchByNameMovesTheMarkerAndDoneReturnsIt() throws Exception {
        FileDetailsActivity activity = openPicker(1, null);
        SymelinAutoCompleteTextView search = activity.findViewById(R.id.location_view);
        awaitTrue(search::isShown, "the search box");
        View progress = activity.findViewById(R.id.progress_bar);
        // A name that no place has brings no suggestion.
        search.setText("Qxzw");
        // idleFor advances the looper clock by one second and runs whatever falls due in that
        // time, so work posted after typing can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitTrue(() -> progress.getVisibility() == View.GONE, "the search for Qxzw");
        // The progress bar going away marks the search as finished. Only then does an empty
        // adapter mean that no place matched.
        assertEquals(0, search.getAdapter().getCount());
        search.setText("Berl");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitTrue(() -> search.getAdapter().getCount() > 0, "place suggestions");
        assertEquals("Berlin", ((TextView) search.getAdapter().getView(0, null, null).findViewById(R.id.autocomplete_prediction_primary)).getText().toString());
        // The user taps the first row of the drop-down list.
        search.showDropDown();
        // The drop-down popup is a private field of the text view. It is read by reflection so
        // that a row can be clicked as a user would click it.
        ListPopupWindow popup = ReflectionHelpers.getField(search, "mPopup");
        awaitTrue(() -> popup.getListView().getChildCount() > 0, "the suggestion rows");
        popup.performItemClick(0);
        // Waits until the map is at Berlin's coordinates and the search box is enabled again.
        awaitTrue(() -> map(activity).a().equals(new LatLng(52.52, 13.405)) && search.isEnabled(), "the map at Berlin");
        assertEquals(15f, map(activity).b(), 0f);
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // The edit form shows the picked place in GeoLocation's own text form.
        assertEquals(new GeoLocation(52.52, 13.405).toString(), geolocationText(activity));
    }
}
