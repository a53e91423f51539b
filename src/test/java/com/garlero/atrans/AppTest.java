package com.garlero.atrans;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.MyFirebaseMessagingService;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the backend stand-in, which starts afresh on loopback for
 * each test class and is handed to the app through the atrans.api.url setting before the
 * Application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws IOException {
        server = BackendServer.start();
        System.setProperty("atrans.api.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * ButterKnife ignores clicks until a runnable it posts re-enables them; one left pending by an
     * earlier test (its looper reset) would silence every click of the next.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferencesProvider prefs() {
        return SharedPreferencesProvider.getInstance(app());
    }

    /** Idles the main looper, letting OkHttp's threads answer, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Lets pending requests answer for a while when there is nothing specific to wait for. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets every request in flight end and its answer reach the main looper. */
    protected static void answered() {
        waitUntil(() -> ((OkHttpClient) REST_Controller.retrofit.callFactory()).dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a phone-sized screen and counts the rows it shows; -1 before it has an adapter. */
    protected static int rows(RecyclerView rv) {
        if (rv.getAdapter() == null) return -1;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildCount();
    }

    /** A price as the app shows it, e.g. "Rp 28.000". */
    protected static String rp(long v) {
        return String.format(Locale.GERMANY, "Rp %,d", v);
    }

    /** The network drops for the rest of the test: each request from now on fails to connect. */
    protected static void offline() {
        System.setProperty("atrans.api.url", "http://127.0.0.1:1");
        REST_Controller.setUp();
        System.setProperty("atrans.api.url", server.url());
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(app(), c)).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent i) {
        return start((Class<T>) classOf(i), i);
    }

    /** The screen the activity started last, checked to be the expected one. */
    protected static Intent next(Activity a, Class<?> expected) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** A tap; the looper then runs ButterKnife's re-enabling, as it does between a user's taps. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the driver side's push data to the app's messaging service, as FCM would. */
    protected static void push(Map<String, String> data) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void grantSplashPermissions() {
        ShadowApplication shadow = shadowOf(app());
        shadow.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Gives the device a location in Jakarta, as its GPS would. */
    protected static void giveLocation(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }
}
