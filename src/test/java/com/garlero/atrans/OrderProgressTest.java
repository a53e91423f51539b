/*
 * Drives the app's order screens against the server behind `server.url()`. Each test first places
 * an order straight through the customer API. It then moves the order through stages with `server`
 * calls (accept, startTrip, finish, noDriver), handing their push payloads to the app through
 * `push`. Finally it checks the screens, preferences, the reasons stored in Realm and the
 * notifications. Activities are built only through `open`, which records each controller so
 * `close` can tear it down. Orders are made through `newOrder`, which records each id so `close`
 * can finish it. `device` runs before every test and sets user id 1, the same customer `newOrder`
 * places orders for.
 */
package com.garlero.atrans;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlero.atrans.retrofit.object.ReasonReject;
import com.garlero.atrans.ui.CancelOrdersActivity;
import com.garlero.atrans.ui.MainActivity;
import com.garlero.atrans.ui.NotFoundDriverActivity;
import com.garlero.atrans.ui.OrdersActivity;
import com.garlero.atrans.ui.WaitingOrdersActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9, 10, 15, 16 and 26: an order placed earlier waits for a driver, is tracked, cancelled or retried, and pushes report its progress. */
@Config(shadows = RideJobsTest.StreetGeocoder.class)
public class OrderProgressTest extends AppTest {

    /**
     * Controllers of the activities built by `open` in the current test; `close` pauses, stops and
     * destroys each in turn.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Ids of the orders `newOrder` created in the current test, which `close` finishes once the
     * test is over.
     */
    private final List<String> placed = new ArrayList<>();

    @Before
    public void device() {
        // Both location permissions are granted so screens that read the position can run;
        // `giveLocation` then places the device at -6.2, 106.8, the same origin `newOrder` sends.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        giveLocation(-6.2, 106.8);
        // User id 1 matches the `customer_id` that `newOrder` posts.
        prefs().setUserID("1");
    }

    @After
    public void close() {
        // Each controller is torn down on its own, so one that the test already finished or
        // destroyed throws without stopping the loop for the rest.
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        for (String id : placed) { // frees the drivers for other tests
            try {
                server.finish(id);
            } catch (RuntimeException ignored) {
                // not in a driving stage
            }
        }
    }

    @Test
    public void waitingClosesWhenDriverAccepts() throws Exception {
        String id = newOrder("2", "23500");
        // The waiting screen is opened for an order that already exists, with the same product as
        // the order.
        WaitingOrdersActivity waiting = open(waitingFor(id, 2));
        assertEquals(waiting.getString(R.string.waiting_mencari_mobil_terdekat), text(waiting, R.id.tvTitleWaiting));
        // `server.accept` moves the order forward and answers the push payload; `push` delivers it
        // to the app as an incoming message.
        push(server.accept(id));
        // The screen closes some time after the push, so the test polls until it is finishing
        // instead of checking at once.
        waitUntil(waiting::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(waiting).getResultCode());
        // Stage "999" is the result extra the waiting screen returns here, and also after a cancel
        // and after a no-driver dialog in the tests below.
        assertEquals("999", shadowOf(waiting).getResultIntent().getStringExtra("stage"));
    }

    @Test
    public void cancelWhileWaitingWithReason() throws Exception {
        // Stores the server's reject reasons in Realm before the cancel screen lists them; the
        // list below expects 3 rows.
        loadReasons();
        String id = newOrder("1", "14000");
        WaitingOrdersActivity waiting = open(waitingFor(id, 1));
        // Cancelling from the waiting screen does not cancel directly; it starts the cancel screen
        // with `tipe` 1.
        waiting.findViewById(R.id.btBatal).performClick();
        Intent toCancel = shadowOf(waiting).getNextStartedActivity();
        assertEquals(CancelOrdersActivity.class.getName(), toCancel.getComponent().getClassName());
        assertEquals(1, toCancel.getIntExtra("tipe", 0));
        // The intent the waiting screen started is run as a real activity so its dialogs can be
        // driven.
        CancelOrdersActivity cancel = open(toCancel);
        RecyclerView reasons = cancel.findViewById(R.id.rvList);
        assertEquals(3, reasons.getAdapter().getItemCount());

        // Row 1 is the second reason; the server records it as `reason_code` "2", checked below.
        tapRow(reasons, 1);
        // The confirmation dialog has to be accepted before the cancel request is sent; a second
        // dialog then reports success.
        waitUntil(() -> dialogSays(cancel.getString(R.string.order_cancel_order_konf)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> dialogSays("Pesanan berhasil dibatalkan"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the success dialog finishes the cancel screen at once, with no wait needed.
        assertTrue(cancel.isFinishing());
        Intent result = shadowOf(cancel).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        assertEquals("999", result.getStringExtra("stage"));
        // On the server the cancelled order ends at stage "5", carrying the reason code of the
        // tapped row.
        assertEquals("5", server.order(id).get("stage"));
        assertEquals("2", server.order(id).get("reason_code"));

        // Robolectric does not pass results between separately built activities, so the cancel
        // screen's result is handed to the waiting screen by hand; the waiting screen then
        // finishes with the same stage.
        shadowOf(waiting).receiveResult(toCancel, Activity.RESULT_OK, result);
        assertTrue(waiting.isFinishing());
        assertEquals("999", shadowOf(waiting).getResultIntent().getStringExtra("stage"));
    }

    @Test
    public void cancelRefusedOnceTripStarted() throws Exception {
        loadReasons();
        String id = newOrder("2", "23500");
        // Accepting and then starting the trip leaves the order at stage "7", where the server
        // refuses a cancel.
        server.accept(id);
        server.startTrip(id);
        CancelOrdersActivity cancel = open(new Intent(app(), CancelOrdersActivity.class).putExtra("tipe", 2).putExtra("order_id", id));
        tapRow(cancel.findViewById(R.id.rvList), 0);
        waitUntil(() -> dialogSays(cancel.getString(R.string.order_cancel_order_konf)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> dialogSays("Pesanan ini tidak dapat dibatalkan lagi"));
        // After the refusal the screen stays open and the order is still at stage 7.
        assertFalse(cancel.isFinishing());
        assertEquals("7", server.order(id).get("stage"));
    }

    @Test
    public void trackDriverWithContactAndPriceDetail() throws Exception {
        String id = newOrder("2", "23500");
        server.accept(id);
        OrdersActivity tracking = open(trackingFor(id, 2));
        // The driver's details arrive from the server after the screen opens, so everything below
        // is checked only once the name shows.
        waitUntil(() -> text(tracking, R.id.tvNamaDriver).equals("Rudi Hartono"));
        assertEquals("Toyota Avanza\nB 1729 PQR", text(tracking, R.id.tvTipeMobil));
        // 23500 is shown with a dot as the thousands separator: "Rp 23.500".
        assertEquals("Rp 23.500", text(tracking, R.id.tvFinalPrice));
        // On a tracked order the order button is hidden, and cancel stays enabled while the trip
        // hasn't started.
        assertEquals(View.GONE, tracking.findViewById(R.id.btPesan).getVisibility());
        assertTrue(tracking.findViewById(R.id.btBatalkan).isEnabled());
        // Opening tracking stores driver id "2" and this order's id in preferences.
        assertEquals("2", prefs().getDriverId());
        assertEquals(id, prefs().getOrderId());
        // The duration text is accepted in either its singular or its plural minute form.
        waitUntil(() -> text(tracking, R.id.tvDurationDriver).endsWith("min") || text(tracking, R.id.tvDurationDriver).endsWith("mins"));

        // Contact opens a popup that shows the driver's name and a call button.
        tracking.findViewById(R.id.btHubungi).performClick();
        View contact = latestPopup();
        assertEquals("Rudi Hartono", ((TextView) contact.findViewById(R.id.tvNamaDriver)).getText().toString());
        contact.findViewById(R.id.btTelpon).performClick();
        Intent dial = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button opens the dialer with the driver's number (`ACTION_DIAL`) rather than
        // placing the call.
        assertEquals("tel:081211110002", dial.getDataString());

        settle(); // ButterKnife takes one click per frame
        // Tapping the price opens a breakdown popup: normal price 23500, promo 0, distance 5 km
        // from the order's `total_km`.
        tracking.findViewById(R.id.tvFinalPrice).performClick();
        View detail = latestPopup();
        assertEquals("Rp 23.500", ((TextView) detail.findViewById(R.id.tvHargaNormal)).getText().toString());
        assertEquals("- Rp 0", ((TextView) detail.findViewById(R.id.tvPromoDiskon)).getText().toString());
        assertEquals("5 km", ((TextView) detail.findViewById(R.id.tvKm)).getText().toString());
        assertEquals("Rp 23.500", ((TextView) detail.findViewById(R.id.tvHargaKm)).getText().toString());
    }

    @Test
    public void trackingFollowsStagePushes() throws Exception {
        String id = newOrder("2", "23500");
        server.accept(id);
        OrdersActivity tracking = open(trackingFor(id, 2));
        View cancel = tracking.findViewById(R.id.btBatalkan);
        waitUntil(() -> text(tracking, R.id.tvNamaDriver).equals("Rudi Hartono"));
        assertTrue(cancel.isEnabled());
        // Starting the trip disables cancel but keeps the screen open; only the finish push closes
        // it.
        push(server.startTrip(id));
        waitUntil(() -> !cancel.isEnabled());
        assertFalse(tracking.isFinishing());
        push(server.finish(id));
        waitUntil(tracking::isFinishing);
    }

    @Test
    public void pairedOrderCannotBeCancelledWhileDriverComes() throws Exception {
        // With the extra pair `code`/615204 the order goes through `place_order_now`, and a driver
        // shows without any `server.accept`; cancel is then disabled even though the trip hasn't
        // started.
        String id = newOrder("2", "23500", "code", "615204");
        OrdersActivity tracking = open(trackingFor(id, 2));
        waitUntil(() -> text(tracking, R.id.tvNamaDriver).equals("Rudi Hartono"));
        assertFalse(tracking.findViewById(R.id.btBatalkan).isEnabled());
    }

    @Test
    public void retryAfterNoDriverFound() throws Exception {
        String id = newOrder("1", "14000");
        WaitingOrdersActivity waiting = open(waitingFor(id, 1));
        // `server.noDriver` marks the order as unserved; its push makes the waiting screen show
        // the apology dialog.
        push(server.noDriver(id));
        waitUntil(() -> dialogSays("Maaf, driver tidak ditemukan. Silakan coba lagi"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waiting.isFinishing());
        assertEquals("999", shadowOf(waiting).getResultIntent().getStringExtra("stage"));

        // The not-found screen is opened directly with product 1 and the old order id.
        NotFoundDriverActivity notFound = open(new Intent(app(), NotFoundDriverActivity.class).putExtra("product_id", 1).putExtra("order_id", id));
        notFound.findViewById(R.id.btTryAgain).performClick();
        // Try again starts the booking screen only after an asynchronous step, so the test waits
        // for a started intent before consuming it.
        waitUntil(() -> shadowOf(notFound).peekNextStartedActivity() != null);
        Intent retry = shadowOf(notFound).getNextStartedActivity();
        assertEquals(OrdersActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(1, retry.getIntExtra("product_id", 0));
        assertEquals(id, retry.getStringExtra("order_id"));
        assertTrue(notFound.isFinishing());

        OrdersActivity booking = open(retry);
        LinearLayout rows = booking.findViewById(R.id.llHarga);
        // The booking screen reloads the old order; its price rows appear once loading is done,
        // and only then is ordering tried.
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals("Jl. Uji -6.1754 106.8272", text(booking, R.id.tvEndLocation));
        // Ordering again must create a new order id at stage "0" that keeps the old destination
        // latitude of -6.1754.
        booking.findViewById(R.id.btPesan).performClick();
        waitUntil(() -> shadowOf(booking).peekNextStartedActivity() != null);
        String again = shadowOf(booking).getNextStartedActivity().getStringExtra("order_id");
        assertFalse(id.equals(again));
        assertEquals("0", server.order(again).get("stage"));
        // The server returns the latitude as text, so it is parsed and compared within 1e-6.
        assertEquals(-6.1754, Double.parseDouble((String) server.order(again).get("lattitude_desti")), 1e-6);
    }

    @Test
    public void pushStoresStageAndPostsNotification() throws Exception {
        String id = newOrder("2", "23500");
        server.accept(id);
        // The finish payload is kept so its `alert` text can be compared with the notification's
        // text.
        Map<String, String> done = server.finish(id);
        push(done);
        // Handling the push stores stage "4" and the order id in preferences.
        assertEquals("4", prefs().getStage());
        assertEquals(id, prefs().getOrderId());
        ShadowNotificationManager nm = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification is posted, under id 100, on the first registered channel.
        assertEquals(1, nm.getAllNotifications().size());
        Notification n = nm.getNotification(100);
        assertEquals(n.getChannelId(), nm.getNotificationChannels().get(0).getId());
        assertEquals(done.get("alert"), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app().getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Tapping a stage-4 notification opens `MainActivity` with the stage and order id; the
        // next test shows that a stage-2 tap opens `OrdersActivity` instead.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("4", tap.getStringExtra("stage"));
        assertEquals(id, tap.getStringExtra("order_id"));
    }

    @Test
    public void pushTapTargetFollowsStageAndNeedsAlert() throws Exception {
        String id = newOrder("1", "14000");
        Map<String, String> accepted = server.accept(id);
        // A copy of the accepted payload with no `alert` key.
        Map<String, String> silent = new HashMap<>(accepted);
        silent.remove("alert");
        // Without `alert` no notification is posted, and the stored order id is not set to this
        // order.
        push(silent);
        ShadowNotificationManager nm = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(0, nm.getAllNotifications().size());
        assertFalse(id.equals(prefs().getOrderId()));

        push(accepted);
        // The full payload stores stage "2", and its tap opens tracking for this order with
        // product 1.
        assertEquals("2", prefs().getStage());
        Intent tap = shadowOf(nm.getNotification(100).contentIntent).getSavedIntent();
        assertEquals(OrdersActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(id, tap.getStringExtra("order_id"));
        assertEquals(1, tap.getIntExtra("product_id", 0));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static Intent waitingFor(String id, int product) {
        // Intent for the waiting screen of an existing order, with `product_id` as an int extra.
        return new Intent(app(), WaitingOrdersActivity.class).putExtra("product_id", product).putExtra("order_id", id);
    }

    private static Intent trackingFor(String id, int product) {
        return new Intent(app(), OrdersActivity.class).putExtra("order_id", id).putExtra("product_id", product);
    }

    /** An order customer 1 placed earlier from the device's spot to Monas (with "code", a paired order-now). */
    private String newOrder(String product, String amount, String... code) throws Exception {
        // Flat key/value pairs, where each even index is a field name and the next index its
        // value. The pickup is -6.2, 106.8 and the destination -6.1754, 106.8272. `amount` fills
        // both `amount` and `total_amount` because the voucher amount is 0.
        String[] kv = {"customer_id", "1", "id_product", product, "kota", "DKI Jakarta", "jemputan", "Jl. Uji -6.2000 106.8000",
                "tujuan", "Monumen Nasional", "total_km", "5", "amount", amount, "total_amount", amount,
                "lattitude_origin", "-6.2", "longitude_origin", "106.8", "lattitude_desti", "-6.1754", "longitude_desti", "106.8272",
                "note_origin", "", "note_dest", "", "stat_jam_sibuk", "0", "voucher_code", "0", "voucher_amount", "0",
                "tipe_pembayaran", "1", "type_trans", "1"};
        // The body starts with the code pair when one is given, or else with a dummy `x=`, so that
        // every later field can begin with `&`. For example, `code` {"code","615204"} gives
        // `code=615204&customer_id=1&...`.
        StringBuilder b = new StringBuilder(code.length > 0 ? code[0] + "=" + code[1] : "x=");
        for (int i = 0; i < kv.length; i += 2) {
            // Values are URL-encoded so the spaces in addresses survive; keys are appended as they
            // are.
            b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // With a code the order goes to `place_order_now`, otherwise to `place_order`;
        // `String.valueOf` turns the `order_id` from Gson's untyped map into text.
        String id = String.valueOf(api(code.length > 0 ? "place_order_now" : "place_order", b.toString()).get("order_id"));
        // Recorded so `close` can finish the order after the test.
        placed.add(id);
        return id;
    }

    /** The reasons the splash loads into Realm. */
    private static void loadReasons() throws Exception {
        Gson gson = new Gson();
        // `reason_reject` arrives as Gson's untyped maps and lists; writing it back to JSON and
        // parsing it as `ReasonReject[]` gives typed objects that Realm can store.
        ReasonReject[] reasons = gson.fromJson(gson.toJson(api("get_reason_reject", "x=").get("reason_reject")), ReasonReject[].class);
        Realm realm = Realm.getDefaultInstance();
        // All reasons are written in one transaction; `copyToRealmOrUpdate` replaces rows that
        // have the same primary key, so loading twice does not add duplicates.
        realm.beginTransaction();
        for (ReasonReject r : reasons) {
            realm.copyToRealmOrUpdate(r);
        }
        realm.commitTransaction();
    }

    private static Map<?, ?> api(String op, String form) throws Exception {
        // The customer API operation is appended to the server URL; `setDoOutput(true)` makes
        // `HttpURLConnection` send the form as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/index.php/API/customerAPIService/" + op).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(UTF_8));
        }
        // Reading the response completes the request; an HTTP error status makes `getInputStream`
        // throw, which fails the calling test.
        try (Reader r = new InputStreamReader(c.getInputStream(), UTF_8)) {
            return new Gson().fromJson(r, Map.class);
        }
    }

    /** A finger tap on the row at this position. */
    private static void tapRow(RecyclerView list, int position) {
        // `getChildAt` counts only attached child views, so the test waits until the list has laid
        // out more than `position` rows.
        waitUntil(() -> list.getChildCount() > position);
        View row = list.getChildAt(position);
        // The tap point is the row's centre in the list's coordinates; for example, a row spanning
        // top 100 to bottom 200 is tapped at y 150.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 40 ms later at the same point make a short tap rather than
        // a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View latestPopup() {
        // The popup comes from Robolectric's record of the last popup window shown, so it is the
        // one the preceding click opened.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private <T extends Activity> T open(Intent intent) {
        @SuppressWarnings("unchecked")
        ActivityController<T> c = (ActivityController<T>) Robolectric.buildActivity(classOf(intent), intent).setup();
        opened.add(c);
        return c.get();
    }

    private static boolean dialogSays(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A match needs the latest dialog to exist, be showing and carry exactly this message; in
        // any other case the result is false, so `waitUntil` keeps polling.
        return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
    }
}
