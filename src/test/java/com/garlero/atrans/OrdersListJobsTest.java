/*
 * Checks the orders tab of the main screen and the rating screen against the server's HTTP API.
 * Each test registers a fresh customer and writes that login into preferences. It then places
 * orders with `post` and moves them through stages with `server` calls. Next it opens
 * `MainActivity`, switches to an orders page with `ordersPage` and waits for its rows with `rows`.
 * Rows are clicked through synthetic touches in `tap`, and the screen each click starts is read
 * from Robolectric's record of activities started for result. The dialog helpers tell the loading
 * dialog apart from the message dialog shown after it.
 */
package com.garlero.atrans;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.garlero.atrans.ui.MainActivity;
import com.garlero.atrans.ui.NotFoundDriverActivity;
import com.garlero.atrans.ui.OrdersActivity;
import com.garlero.atrans.ui.OrdersCompleteDetailActivity;
import com.garlero.atrans.ui.OrdersCompleteFragment;
import com.garlero.atrans.ui.OrdersFragment;
import com.garlero.atrans.ui.OrdersProcessFragment;
import com.garlero.atrans.ui.RatingActivity;
import com.garlero.atrans.ui.RentCountingActivity;
import com.garlero.atrans.ui.WaitingOrdersActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;


import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17 (orders in progress and completed, with details) and 18 (rating a finished order). */
public class OrdersListJobsTest extends AppTest {

    /** A call to the server's own HTTP API, as another device or the driver's app would make it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(String op, String... kv) throws Exception {
        // Joins pairs into a form body with `&` only between them; for example ("a","1","b","x y")
        // becomes `a=1&b=x+y`, since `URLEncoder` encodes a space as `+`.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // `setDoOutput(true)` makes this a POST; the JSON reply is parsed into an untyped `Map`,
        // and the unchecked warning is suppressed.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/index.php/API/customerAPIService/" + op).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(UTF_8)); }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), UTF_8)) { return new Gson().fromJson(in, Map.class); }
    }

    /** A newly registered customer, logged in on this device as the login screen leaves it; answers the id. */
    private static String newCustomerLoggedIn() throws Exception {
        long n = System.nanoTime() % 1_000_000_000L;
        String email = "orders" + n + "@mail.com";
        String id = (String) post("register", "email", email, "nama", "Rina " + n, "no_hp", "0877" + n, "password", "rahasia123").get("customer_id");
        // These preference writes let the app start as this customer without passing through the
        // login screen; the photo is taken from the server's record for the email.
        prefs().setLogin(true);
        prefs().setUserID(id);
        prefs().setFullName("Rina " + n);
        prefs().setEmail(email);
        prefs().setPhoto((String) server.customer(email).get("foto"));
        prefs().setCompanyId("");
        return id;
    }

    private static String placeOrder(String customer, String product, String to, String amount, String voucher) throws Exception {
        // The total is the amount minus the voucher; for example, 25000 and 5000 give 20000. A
        // voucher of "0" sends voucher code "0", and any other voucher sends `HEMAT10`.
        long total = Long.parseLong(amount) - Long.parseLong(voucher);
        return (String) post("place_order", "customer_id", customer, "id_product", product, "jemputan", "Jl. Cikini Raya 10",
                "tujuan", to, "total_km", "5.2", "amount", amount, "voucher_code", voucher.equals("0") ? "0" : "HEMAT10",
                "voucher_amount", voucher, "total_amount", "" + total, "tipe_pembayaran", "1",
                "lattitude_origin", "-6.19", "longitude_origin", "106.84", "lattitude_desti", "-6.2", "longitude_desti", "106.82").get("order_id");
    }

    /** The driver side takes the order; any order left running by earlier tests is finished first so a driver is free. */
    private static void accept(String order) {
        // Each stage is looked up as a substring of "2 6 7 8 9", so stages 2, 6, 7, 8 and 9 match
        // and stages 0, 1, 3, 4 and 5 do not; the order about to be accepted is skipped.
        for (Map<String, Object> o : server.orders())
            if ("2 6 7 8 9".contains((String) o.get("stage")) && !order.equals(o.get("order_id"))) server.finish((String) o.get("order_id"));
        server.accept(order);
    }

    private static String finishedOrder(String customer) throws Exception {
        // Product 2 at 25000 with a 5000 voucher, accepted and finished, so it lists as completed
        // with a total of 20000.
        String order = placeOrder(customer, "2", "Bundaran HI, Jakarta Pusat", "25000", "5000");
        accept(order);
        server.finish(order);
        return order;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F ordersPage(MainActivity main, Class<F> type) {
        // Idling the main looper after the tab click lets the fragment transactions run before the
        // fragments are searched.
        main.findViewById(R.id.tvOrders).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Pages are child fragments of `OrdersFragment`; the first page of the requested type is
        // returned, and an `AssertionError` is thrown if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof OrdersFragment)
                for (Fragment page : f.getChildFragmentManager().getFragments()) if (type.isInstance(page)) return (F) page;
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Waits for the list to show n rows, lays it out and answers it. */
    private static RecyclerView rows(Fragment page, int n) {
        RecyclerView rv = page.getView().findViewById(R.id.rvList);
        // The test waits on the adapter's item count rather than on child views, since layout is
        // forced by hand just below.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // Measuring and laying out at 1080x4000 by hand gives rows their positions, which
        // `findViewByPosition` and the touch coordinates depend on.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** A finger's tap on a row, which the list's touch listener turns into a row click. */
    private static void tap(RecyclerView rv, View row) {
        // `getX` and `getY` include translation, so the tap lands on the row's centre as drawn.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static IntentForResult tapRow(MainActivity main, RecyclerView rv, int position) {
        // Taps the row at this position and returns the next activity `main` started for result,
        // or null if it started none.
        tap(rv, rv.getLayoutManager().findViewByPosition(position));
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void orderInProgressIsListedAndOpensTheWaitingScreen() throws Exception {
        String customer = newCustomerLoggedIn();
        String order = placeOrder(customer, "1", "Stasiun Gondangdia, Jakarta Pusat", "12000", "0");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView rv = rows(ordersPage(main, OrdersProcessFragment.class), 1);
        View row = rv.getLayoutManager().findViewByPosition(0);
        Map<String, Object> placed = server.order(order);
        // The date cell is the order's `tgl_transaksi` and `order_time` joined by a space, read
        // back from the server.
        assertEquals(placed.get("tgl_transaksi") + " " + placed.get("order_time"), text(row, R.id.tvDate));
        assertEquals("Stasiun Gondangdia, Jakarta Pusat", text(row, R.id.tvAddress));
        assertEquals("MENCARI DRIVER", text(row, R.id.tvStatus));
        IntentForResult next = tapRow(main, rv, 0);
        assertEquals(WaitingOrdersActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(order, next.intent.getStringExtra("order_id"));
        assertEquals(1, next.intent.getIntExtra("product_id", 0));
        // The waiting screen is started for result with request code 902, and the tapped order
        // becomes the current order in preferences.
        assertEquals(902, next.requestCode);
        assertEquals(order, prefs().getOrderId());
    }

    @Test
    public void eachStageOfAnOrderInProgressOpensItsScreen() throws Exception {
        String customer = newCustomerLoggedIn();
        // Three orders end in different states: one with no driver, one product 1 trip under way,
        // and one product 8 rent under way.
        String noDriver = placeOrder(customer, "1", "Pasar Baru", "12000", "0");
        server.noDriver(noDriver);
        String onTrip = placeOrder(customer, "1", "Kota Tua", "15000", "0");
        accept(onTrip);
        server.startTrip(onTrip);
        String rent = placeOrder(customer, "8", "Sewa 4 jam", "200000", "0");
        // The rent uses `server.accept` directly, because `accept()` would first finish the
        // running `onTrip` order.
        server.accept(rent);
        server.startTrip(rent);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView rv = rows(ordersPage(main, OrdersProcessFragment.class), 3);
        // Newest first: the rent (stage 7, product 8), the ojek trip (stage 7), the order no driver took (stage 1).
        Object[][] expected = {{rent, RentCountingActivity.class}, {onTrip, OrdersActivity.class}, {noDriver, NotFoundDriverActivity.class}};
        // Each tap consumes one started intent, so row i is matched with the i-th expected screen.
        for (int i = 0; i < 3; i++) {
            IntentForResult next = tapRow(main, rv, i);
            assertEquals(((Class<?>) expected[i][1]).getName(), next.intent.getComponent().getClassName());
            assertEquals(expected[i][0], next.intent.getStringExtra("order_id"));
        }
        // The row of the order no driver took is labelled "DRIVER TIDAK DITEMUKAN".
        assertEquals("DRIVER TIDAK DITEMUKAN", text(rv.getLayoutManager().findViewByPosition(2), R.id.tvStatus));
    }

    @Test
    public void listIsReloadedWhenTheUserComesBack() throws Exception {
        String customer = newCustomerLoggedIn();
        placeOrder(customer, "1", "Pasar Senen", "12000", "0");
        // Built with a controller so the screen can be paused, stopped and brought back later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        OrdersProcessFragment page = ordersPage(controller.get(), OrdersProcessFragment.class);
        rows(page, 1);
        // The second order is placed after the first load, so only a reload can list it.
        placeOrder(customer, "1", "Taman Suropati", "12000", "0");
        // Away to another screen while a pull's reload is loading: the dropped reload shows no error.
        pull(page);
        controller.pause().stop();
        // The pull's reply is let through only while the screen is stopped; no message dialog may
        // come of it.
        answered();
        assertNoMessageShown();
        // Back: the list asks the server again.
        controller.restart().start().resume();
        // The list is newest first, so the order placed second appears at position 0.
        RecyclerView rv = rows(page, 2);
        assertEquals("Taman Suropati", text(rv.getLayoutManager().findViewByPosition(0), R.id.tvAddress));
    }

    @Test
    public void finishedOrderIsListedAsCompletedWithItsDetails() throws Exception {
        String customer = newCustomerLoggedIn();
        String order = finishedOrder(customer);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A finished order is not in progress, so the in-progress page lists zero rows.
        assertEquals(0, rows(ordersPage(main, OrdersProcessFragment.class), 0).getAdapter().getItemCount());
        RecyclerView rv = rows(ordersPage(main, OrdersCompleteFragment.class), 1);
        assertEquals("SELESAI", text(rv.getLayoutManager().findViewByPosition(0), R.id.tvStatus));
        IntentForResult next = tapRow(main, rv, 0);
        assertEquals(OrdersCompleteDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(order, next.intent.getStringExtra("order_id"));

        // The detail screen is opened from the intent that the row tap started.
        Activity detail = Robolectric.buildActivity(OrdersCompleteDetailActivity.class, next.intent).setup().get();
        // The order code fills in only after the detail loads from the server, so it is the signal
        // to start checking.
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tvKodeOrder).equals(order));
        View v = detail.getWindow().getDecorView();
        Map<String, Object> placed = server.order(order);
        assertEquals("Jl. Cikini Raya 10", text(v, R.id.tvFrom));
        assertEquals("Bundaran HI, Jakarta Pusat", text(v, R.id.tvTo));
        assertEquals("5.2 km", text(v, R.id.tvKm));
        assertEquals(detail.getString(R.string.title_trans_car), text(v, R.id.tvLayanan));
        assertEquals(detail.getString(R.string.orders_tunai), text(v, R.id.tvMetodePembayaran));
        // The fare is 25000, the promo 5000 and the total 20000, matching what `placeOrder`
        // computed.
        assertEquals("Rp 25.000", text(v, R.id.tvTarif));
        assertEquals("Rp 5.000", text(v, R.id.tvPromo));
        assertEquals("Rp 20.000", text(v, R.id.tvTotalHarga));
        assertEquals(placed.get("tgl_transaksi") + " " + placed.get("order_time"), text(v, R.id.tvTanggal));
    }

    @Test
    public void failedRefreshOfCompletedOrdersStopsTheSpinner() throws Exception {
        newCustomerLoggedIn();
        OrdersCompleteFragment page = ordersPage(Robolectric.setupActivity(MainActivity.class), OrdersCompleteFragment.class);
        rows(page, 0);
        // With the device offline the pulled refresh fails; it must show the connection message
        // and stop the spinner instead of leaving it running.
        offline();
        SwipeRefreshLayout spinner = pull(page);
        assertEquals("Please check your internet connection", messageShown());
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void detailLeftWhileLoadingShowsNoDialog() {
        ActivityController<OrdersCompleteDetailActivity> detail = Robolectric.buildActivity(OrdersCompleteDetailActivity.class,
                new Intent(app(), OrdersCompleteDetailActivity.class).putExtra("order_id", "987654")).create().start().resume();
        detail.pause().stop().destroy(); // the user leaves before the server has answered
        // The reply arrives for a screen that is already destroyed and must not show any message.
        answered();
        assertNoMessageShown();
    }

    @Test
    public void detailOfAnUnknownOrderShowsTheServerMessage() {
        Activity detail = Robolectric.buildActivity(OrdersCompleteDetailActivity.class,
                new Intent(app(), OrdersCompleteDetailActivity.class).putExtra("order_id", "987654")).setup().get();
        // For an order id the server doesn't know, its message is shown and the code field stays
        // empty.
        assertEquals("Pesanan tidak ditemukan", messageShown());
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.tvKodeOrder));
    }

    /** The message of the dialog shown after the loading one. */
    private static String messageShown() {
        // `ProgressDialog` is itself an `AlertDialog`, so the loading dialog is passed over until
        // a plain message dialog becomes the latest.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    private static void assertNoMessageShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // This passes when no dialog was shown at all, or when only the loading dialog was shown.
        assertTrue(dialog == null || dialog instanceof ProgressDialog);
    }

    /** A pull on the list: the spinner shows and the page's refresh listener runs, as after a drag. */
    private static SwipeRefreshLayout pull(Fragment page) throws ReflectiveOperationException {
        SwipeRefreshLayout refresh = page.getView().findViewById(R.id.refresh);
        // No drag is simulated; instead the listener is read from `SwipeRefreshLayout`'s private
        // `mListener` field and called directly, after `setRefreshing(true)` shows the spinner.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        return refresh;
    }

    private static RatingActivity openRating(Intent intent, String driverName) {
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
        // The driver's name fills in once the order info loads, so the rating screen is returned
        // only after that.
        waitUntil(() -> text(rating.getWindow().getDecorView(), R.id.tvNamaDriver).equals(driverName));
        return rating;
    }

    @Test
    public void finishedOrderPushAsksForARatingKeptOnTheServer() throws Exception {
        String order = finishedOrder(newCustomerLoggedIn());
        // The driver's name from `get_order_info` is what the rating screen is expected to show.
        String driver = (String) post("get_order_info", "order_id", order).get("nama_driver");
        // The stage-4 push opens Main with the order, which asks for the rating (request 888).
        Intent push = new Intent(app(), MainActivity.class).putExtra("stage", "4").putExtra("order_id", order);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        // Main starts the rating screen for result while it is being created, without any tap.
        IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RatingActivity.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(888, ask.requestCode);
        assertEquals(order, ask.intent.getStringExtra("order_id"));

        RatingActivity rating = openRating(ask.intent, driver);
        ((RatingBar) rating.findViewById(R.id.rbRating)).setRating(4);
        ((EditText) rating.findViewById(R.id.etComment)).setText("Cepat dan sopan");
        rating.findViewById(R.id.btRating).performClick();
        // Sending the rating is asynchronous; the screen finishes only after the server has stored
        // rating "4" and the review.
        waitUntil(rating::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rating).getResultCode());
        assertEquals("4", server.order(order).get("rating"));
        assertEquals("Cepat dan sopan", server.order(order).get("review"));
        // Main rebuilds itself once the rating is sent.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(rating).getResultIntent());
        // Given the rating result, Main starts a new `MainActivity` and finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingWithoutStarsShowsTheServerMessage() throws Exception {
        String order = finishedOrder(newCustomerLoggedIn());
        String driver = (String) post("get_order_info", "order_id", order).get("nama_driver");
        RatingActivity rating = openRating(new Intent(app(), RatingActivity.class).putExtra("order_id", order), driver);
        // The bar starts at five stars; the user drags it down to none.
        ((RatingBar) rating.findViewById(R.id.rbRating)).setRating(0);
        // With zero stars the server rejects the rating: its message is shown, the screen stays
        // open and no rating is stored.
        rating.findViewById(R.id.btRating).performClick();
        assertEquals("Beri nilai 1 sampai 5", messageShown());
        assertFalse(rating.isFinishing());
        assertNull(server.order(order).get("rating"));
    }
}
