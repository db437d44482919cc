package com.zenratia.city.distance;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.core.AppPreferences;
import app.core.DatabaseHandler;
import app.core.FirstRouteAdapter;
import app.core.FavouriteState;
import app.core.RouteAdapter;
import app.core.SavedRouteState;
import app.core.FourthRouteAdapter;
import app.core.SecondRouteAdapter;

/**
 * Drives the route screens as a user would on a host with a location fix, a geocoder that knows
 * a few places of the maps service's data, and the maps service on 127.0.0.1.
 */
public final class RouteScreens {
    static final String HERE = "12 Athwa Lines, Surat";
    static final String STATION = "Surat Railway Station, Station Road, Surat, Gujarat, India";
    static final String BUS = "Central Bus Stand, Varachha Road, Surat, Gujarat, India";
    static final String GARDEN = "Gandhi Garden, Nanpura, Surat, Gujarat, India";
    static final String MALL = "VR Shopping Mall, Dumas Road, Surat, Gujarat, India";

    /** Location permission granted, GPS on or off with a fix here; no route handed over. */
    static Application host(boolean gpsOn) {
        SavedRouteState.savedRouteFlag = 0;
        FavouriteState.favouriteFlag = 0;
        FirstRouteAdapter.selectedMode = SecondRouteAdapter.selectedMode = RouteAdapter.selectedMode = FourthRouteAdapter.selectedMode = 0;
        HostGeocoder.addresses.clear();
        HostGeocoder.add(HERE, 21.1789, 72.8125);
        HostGeocoder.add(STATION, 21.2049, 72.8407);
        HostGeocoder.add(BUS, 21.2059, 72.8432);
        HostGeocoder.add(GARDEN, 21.1868, 72.8178);
        HostGeocoder.add(MALL, 21.1446, 72.7572);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(21.1789);
        fix.setLongitude(72.8125);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return app;
    }

    static void offline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Home's find-route button, then the screen it starts, once the location's address is in. */
    static FindRouteActivity openFindRoute() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return open(home, R.id.findrout_rel);
    }

    /** Taps the view and builds the activity the tap started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int viewId) throws InterruptedException {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    /** Builds the activity that the screen starts next, once it has started one. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws InterruptedException {
        MapsServiceRule.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // With the permissions held, the permission screen answers at once and the asking screen goes on.
            return activity instanceof TedPermissionActivity && activity.isFinishing() ? next(from) : activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a place field, answers the recognizer with the phrase and waits for the predictions. */
    static Dialog speak(Activity activity, View field, String phrase) throws InterruptedException {
        field.performClick();
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList(phrase)));
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View loading = dialog.findViewById(R.id.animation_view);
        MapsServiceRule.idleUntil(() -> loading.getVisibility() == View.GONE);
        return dialog;
    }

    /** Speaks the phrase and takes the first prediction. */
    static void pick(Activity activity, View field, String phrase) throws InterruptedException {
        Dialog dialog = speak(activity, field, phrase);
        shadowOf((ListView) dialog.findViewById(R.id.dialog_predictions_prediction_list)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Find route opened from Home, with the destination and the stops picked by voice. */
    static FindRouteActivity planned(String destination, String... stops) throws InterruptedException {
        host(true);
        FindRouteActivity find = openFindRoute();
        pick(find, find.destinationText, destination);
        TextView[] fields = {find.stop1Text, find.stop2Text, find.stop3Text};
        for (int i = 0; i < stops.length; i++) {
            find.addStopButton.performClick();
            pick(find, fields[i], stops[i]);
        }
        return find;
    }

    static RouteListActivity calculate(FindRouteActivity find) throws InterruptedException {
        find.calculateButton.performClick();
        return next(find);
    }

    static DatabaseHandler database() {
        return new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    /** The row's view as the list shows it. */
    static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** With ads on, builds the screen, takes it through pause and resume once more and counts its ad container's views. */
    public static int bannersAfterASecondResume(Class<? extends Activity> screen) {
        AppPreferences.getInstance().putBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", true);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        controller.pause().resume();
        return ((ViewGroup) controller.get().findViewById(R.id.ad_layout)).getChildCount();
    }
}
