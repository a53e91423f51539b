/*
 * Robolectric tests of booking a ride on OrdersActivity against the test backend: pickup and
 * destination through place search, price rows, promo codes, placing orders, ordering through a
 * driver pairing code, back navigation and the saved-address list. Most tests register a fresh
 * customer with newCustomer, put its id in prefs and open the booking screen through open, which
 * records the controller so close tears the activity down afterwards. Geocoding, place search and
 * requests finish asynchronously, so the tests wait on UI state rather than assert at once.
 * Expected prices depend on whether tvHargaTinggi is visible, read through rush.
 */
package com.garlero.atrans;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlero.atrans.retrofit.object.AddressCust;
import com.garlero.atrans.ui.OrdersActivity;
import com.garlero.atrans.ui.PairingCodeOrderActivity;
import com.garlero.atrans.ui.WaitingOrdersActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.realm.Realm;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 8: book a ride on the map screen (pickup, place search, route, price, promo) and order it. */
@Config(shadows = RideJobsTest.StreetGeocoder.class)
public class RideJobsTest extends AppTest {

    /** The device's geocoder: one street address in DKI Jakarta for any point, or no answer while offline. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Static, so it is shared across tests; the test that sets it resets it in finally so
         * later tests get answers again.
         */
        static boolean offline;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
            if (offline) throw new IOException("no network");
            Address a = new Address(Locale.US);
            a.setAddressLine(0, String.format(Locale.US, "Jl. Uji %.4f %.4f", lat, lng));
            a.setAdminArea("DKI Jakarta");
            a.setLatitude(lat);
            a.setLongitude(lng);
            List<Address> r = new ArrayList<>();
            r.add(a);
            return r;
        }
    }

    /**
     * Controllers of every activity built through open, torn down after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void device() {
        // Location permissions and the position (-6.2, 106.8) let the booking screen geocode a
        // pickup on start.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        giveLocation(-6.2, 106.8);
    }

    @After
    public void close() {
        // Each activity is paused, stopped and destroyed; a RuntimeException from one a test
        // already finished is ignored so the rest still close.
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    @Test
    public void orderRideWithPromo() throws Exception {
        String customer = newCustomer();
        OrdersActivity booking = bookTo(1, customer, "Monumen");
        TextView finalPrice = booking.findViewById(R.id.tvFinalPrice);
        // The backend's route to "Monumen" is 5.0 km.
        assertEquals("5.0 km", text(booking, R.id.tvKm));
        // The full price depends on the tvHargaTinggi marker: 17.500 or 14.000. The promo takes
        // 10.000 off, giving 7.500 or 4.000.
        String full = rush(booking) ? "Rp 17.500" : "Rp 14.000";
        assertEquals(full, rowPrice(booking));
        assertEquals(View.VISIBLE, booking.findViewById(R.id.btPesan).getVisibility());

        EditText promo = booking.findViewById(R.id.etPromoCode);
        promo.setText("HEMAT10");
        // The Enter key submits the promo code.
        promo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        String net = rush(booking) ? "Rp 7.500" : "Rp 4.000";
        waitUntil(() -> net.equals(rowPrice(booking)));
        // The cash row shows the discounted price while tvFinalPrice keeps the full one.
        assertEquals(full, finalPrice.getText().toString());

        booking.findViewById(R.id.btPesan).performClick();
        waitUntil(() -> shadowOf(booking).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, unlike the peek used while waiting.
        Intent next = shadowOf(booking).getNextStartedActivity();
        assertEquals(WaitingOrdersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("product_id", 0));
        String id = next.getStringExtra("order_id");
        assertEquals(id, prefs().getOrderId());
        assertTrue(booking.isFinishing());
        // The booking screen returns stage "999" to its caller.
        assertEquals("999", shadowOf(booking).getResultIntent().getStringExtra("stage"));

        Map<String, Object> order = server.order(id);
        assertEquals("0", order.get("stage"));
        assertEquals(customer, order.get("customer_id"));
        assertEquals("1", order.get("id_product"));
        assertEquals("HEMAT10", order.get("voucher_code"));
        assertEquals("10000", order.get("voucher_amount"));
        // The order's amount is the full price, with the discount held separately as
        // voucher_amount "10000".
        assertEquals(full, rp(Long.parseLong((String) order.get("amount"))));
        // Destination latitude comes from the place search, origin longitude from the device
        // position.
        assertEquals(-6.1754, Double.parseDouble((String) order.get("lattitude_desti")), 1e-6);
        assertEquals(106.8, Double.parseDouble((String) order.get("longitude_origin")), 1e-6);
        assertEquals(text(booking, R.id.tvEndLocation), order.get("tujuan"));
        assertEquals("DKI Jakarta", order.get("kota"));

        // Marks the order accepted, then opens the screen with order_id as a tracking view.
        server.accept(id);
        OrdersActivity tracking = open(new Intent(app(), OrdersActivity.class).putExtra("order_id", id).putExtra("product_id", 1));
        waitUntil(() -> !text(tracking, R.id.tvNamaDriver).isEmpty());
        assertEquals(net, text(tracking, R.id.tvFinalPrice));
        click(tracking.findViewById(R.id.tvFinalPrice));
        View detail = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Called before the remaining assertions so a failing assertion still frees the driver.
        server.finish(id); // frees the driver for other tests
        assertEquals(full, text(detail, R.id.tvHargaNormal));
        assertEquals("- Rp 10.000", text(detail, R.id.tvPromoDiskon));
        assertEquals(net, text(detail, R.id.tvHargaKm));
    }

    @Test
    public void rejectedPromoShowsServerMessageAndKeepsPrice() throws Exception {
        // Product 2, so this also covers the price rows of a second product.
        OrdersActivity booking = bookTo(2, newCustomer(), "Grand Indonesia");
        String full = rowPrice(booking);
        EditText promo = booking.findViewById(R.id.etPromoCode);
        // Each pair is a code and the server's message for it, one expired and one unknown.
        for (String[] c : new String[][]{{"LEBARAN19", "Kode promo sudah tidak berlaku"}, {"NGAWUR", "Kode promo tidak ditemukan"}}) {
            promo.setText(c[0]);
            promo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            waitUntil(() -> dialogSays(c[1]));
            // A rejected code is cleared from the field and the price stays unchanged.
            assertEquals("", promo.getText().toString());
            assertEquals(full, rowPrice(booking));
            // Dismissing makes dialogSays skip this dialog in the next round, since it only
            // matches a showing dialog.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
    }

    @Test
    public void placeOrderRefusedShowsServerMessage() throws Exception {
        // An id the backend does not know, so placing the order is refused.
        OrdersActivity booking = bookTo(1, "987654", "Monumen");
        booking.findViewById(R.id.btPesan).performClick();
        waitUntil(() -> dialogSays("Akun tidak ditemukan, silakan masuk kembali"));
        assertNull(shadowOf(booking).getNextStartedActivity());
        assertFalse(booking.isFinishing());
    }

    @Test
    public void pickupFromPlaceSearchAndGpsGate() throws Exception {
        // A longitude of 10.8 makes the screen show its gps_try_agin dialog and leave the pickup
        // empty; after the position is corrected, the positive button retries.
        giveLocation(-6.2, 10.8);
        prefs().setUserID(newCustomer());
        OrdersActivity booking = open(new Intent(app(), OrdersActivity.class).putExtra("product_id", 1));
        waitUntil(() -> dialogSays(booking.getString(R.string.gps_try_agin)));
        assertEquals("", text(booking, R.id.tvStartLocation));
        giveLocation(-6.2, 106.8);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(booking, R.id.tvStartLocation).startsWith("Jl. Uji -6.2000 106.8000"));

        booking.findViewById(R.id.tvStartLocation).performClick();
        // The pickup comes from place search; the backend places "Stasiun Gambir" at -6.1767
        // 106.8306.
        pick(booking, R.id.acStartLocation, "Stasiun Gambir");
        waitUntil(() -> text(booking, R.id.tvStartLocation).equals("Jl. Uji -6.1767 106.8306"));
        booking.findViewById(R.id.tvEndLocation).performClick();
        pick(booking, R.id.acEndLocation, "Blok M");
        waitUntil(() -> rowPrice(booking) != null);
        booking.findViewById(R.id.btPesan).performClick();
        waitUntil(() -> shadowOf(booking).peekNextStartedActivity() != null);
        Map<String, Object> order = server.order(shadowOf(booking).getNextStartedActivity().getStringExtra("order_id"));
        // Origin from the searched pickup and destination from "Blok M" both reach the order.
        assertEquals(-6.1767, Double.parseDouble((String) order.get("lattitude_origin")), 1e-6);
        assertEquals(-6.2443, Double.parseDouble((String) order.get("lattitude_desti")), 1e-6);
    }

    @Test
    public void pickupTheGeocoderCouldNotReachIsReportedAndNotOrdered() throws Exception {
        prefs().setUserID(newCustomer());
        // With the geocoder failing, opening the screen shows a connection message and leaves the
        // pickup empty.
        StreetGeocoder.offline = true;
        try {
            OrdersActivity booking = open(new Intent(app(), OrdersActivity.class).putExtra("product_id", 1));
            waitUntil(() -> dialogSays("Please check your internet connection"));
            StreetGeocoder.offline = false;
            booking.findViewById(R.id.tvEndLocation).performClick();
            pick(booking, R.id.acEndLocation, "Monumen");
            waitUntil(() -> rowPrice(booking) != null);
            assertEquals("", text(booking, R.id.tvStartLocation));
            // Both order buttons are pressed with no pickup; settle lets any request finish before
            // checking that no next screen started.
            click(booking.findViewById(R.id.btPesan));
            click(booking.findViewById(R.id.btPesanNow));
            settle();
            assertNull(shadowOf(booking).getNextStartedActivity());
        } finally {
            StreetGeocoder.offline = false;
        }
    }

    @Test
    public void backClosesEditorThenClearsSelectionThenLeaves() throws Exception {
        OrdersActivity booking = bookTo(1, newCustomer(), "Kota Tua");
        booking.findViewById(R.id.tvEndLocation).performClick();
        assertEquals(View.VISIBLE, booking.findViewById(R.id.acEndLocation).getVisibility());
        // The first back hides the place editor and keeps the chosen destination.
        booking.onBackPressed();
        assertEquals(View.GONE, booking.findViewById(R.id.acEndLocation).getVisibility());
        assertEquals("Jl. Uji -6.1352 106.8133", text(booking, R.id.tvEndLocation));
        // The second clears the destination and hides the bottom card, and the pickup is geocoded
        // again; only the third finishes.
        booking.onBackPressed();
        waitUntil(() -> text(booking, R.id.tvEndLocation).isEmpty() && text(booking, R.id.tvStartLocation).startsWith("Jl. Uji"));
        assertEquals(View.GONE, booking.findViewById(R.id.cvViewBottom).getVisibility());
        assertFalse(booking.isFinishing());
        booking.onBackPressed();
        assertTrue(booking.isFinishing());
    }

    @Test
    public void orderNowWithDriverPairingCode() throws Exception {
        OrdersActivity booking = bookTo(1, newCustomer(), "Monumen");
        // Ordering now opens the pairing screen with the same pickup and price.
        booking.findViewById(R.id.btPesanNow).performClick();
        Intent toPairing = shadowOf(booking).getNextStartedActivity();
        assertEquals(PairingCodeOrderActivity.class.getName(), toPairing.getComponent().getClassName());
        PairingCodeOrderActivity pairing = open(toPairing);
        assertEquals(text(booking, R.id.tvStartLocation), text(pairing, R.id.tvStartLocation));
        assertEquals(rowPrice(booking), text(pairing, R.id.totalAmount));

        // An unknown code is refused and the screen stays open.
        pin(pairing, "999999");
        pairing.findViewById(R.id.btOrderNow).performClick();
        waitUntil(() -> dialogSays("Kode pairing tidak ditemukan"));
        assertFalse(pairing.isFinishing());

        // A code the backend pairs with driver 1; the order is created at stage "2" with
        // type_trans "2" and that driver.
        pin(pairing, "482913");
        pairing.findViewById(R.id.btOrderNow).performClick();
        waitUntil(() -> shadowOf(pairing).peekNextStartedActivity() != null);
        Intent next = shadowOf(pairing).getNextStartedActivity();
        assertEquals(WaitingOrdersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("product_id", 0));
        String id = next.getStringExtra("order_id");
        assertEquals(id, prefs().getOrderId());
        assertTrue(pairing.isFinishing());
        Map<String, Object> order = server.order(id);
        // Called before the assertions so a failure still frees the driver.
        server.finish(id); // frees the driver for other tests
        assertEquals("2", order.get("stage"));
        assertEquals("2", order.get("type_trans"));
        assertEquals("1", order.get("id_driver"));
        assertEquals(106.8, Double.parseDouble((String) order.get("longitude_origin")), 1e-6);
        assertEquals(-6.1754, Double.parseDouble((String) order.get("lattitude_desti")), 1e-6);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void savedAddressesShowUnderTheirHeadingsInReusedRowViews() {
        Realm realm = Realm.getDefaultInstance();
        // One home address (tipe "1") and two other addresses (tipe "3").
        for (String[] saved : new String[][]{{"h1", "1", "Jl. Rumah 1"}, {"o1", "3", "Jl. Lain 1"}, {"o2", "3", "Jl. Lain 2"}}) {
            AddressCust address = new AddressCust();
            address.setIdAddress(saved[0]);
            address.setTipe(saved[1]);
            address.setAddress(saved[2]);
            realm.copyToRealmOrUpdate(address);
        }
        try {
            OrdersActivity booking = open(new Intent(app(), OrdersActivity.class).putExtra("product_id", 1));
            RecyclerView rv = booking.findViewById(R.id.rvList);
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter) rv.getAdapter();
            // A single holder is rebound to positions 2, 0 and then 1, so the last bind must set
            // the header and visibilities itself instead of keeping what earlier positions left.
            RecyclerView.ViewHolder row = a.onCreateViewHolder(rv, 0);
            for (int position : new int[]{2, 0, 1}) a.onBindViewHolder(row, position); // last, home, then first other address
            assertEquals("OTHER", text(row.itemView, R.id.tvLocationHeader));
            assertEquals("Jl. Lain 1", text(row.itemView, R.id.tvLocationName));
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tvLocationName).getVisibility());
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.llLocationButtom).getVisibility());
        } finally {
            // Removes the seeded rows even if an assertion fails.
            realm.where(AddressCust.class).findAll().deleteAllFromRealm();
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Opens the booking screen for the product as the home tile does, and picks the destination by place search. */
    private OrdersActivity bookTo(int product, String customer, String place) {
        prefs().setUserID(customer);
        OrdersActivity booking = open(new Intent(app(), OrdersActivity.class).putExtra("product_id", product));
        // Waits for the geocoded pickup before choosing a destination, then until a price row
        // appears.
        waitUntil(() -> text(booking, R.id.tvStartLocation).startsWith("Jl. Uji"));
        booking.findViewById(R.id.tvEndLocation).performClick();
        pick(booking, R.id.acEndLocation, place);
        waitUntil(() -> rowPrice(booking) != null);
        return booking;
    }

    /** Types into the place field and taps the first suggestion in its drop-down. */
    private static void pick(Activity activity, int field, String typed) {
        AutoCompleteTextView ac = activity.findViewById(field);
        ac.setText(typed);
        // Suggestions arrive asynchronously, so the test waits for the adapter to fill, then for
        // the popup list to lay out rows before clicking the first.
        waitUntil(() -> ac.getAdapter() != null && ac.getAdapter().getCount() > 0);
        ac.showDropDown();
        ListView list = shadowOf(app()).getLatestListPopupWindow().getListView();
        waitUntil(() -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    private static void pin(PairingCodeOrderActivity pairing, String code) {
        int[] ids = {R.id.pin_first_edittext, R.id.pin_second_edittext, R.id.pin_third_edittext,
                R.id.pin_forth_edittext, R.id.pin_five_edittext, R.id.pin_six_edittext};
        // Puts one digit in each of the six fields; the code must have at least six characters.
        for (int i = 0; i < 6; i++) {
            ((EditText) pairing.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
    }

    private <T extends Activity> T open(Intent intent) {
        @SuppressWarnings("unchecked")
        ActivityController<T> c = (ActivityController<T>) Robolectric.buildActivity(classOf(intent), intent).setup();
        // Recorded so close destroys the activity after the test.
        opened.add(c);
        return c.get();
    }

    /** The cash price row's amount, or null while no price is shown. */
    private static String rowPrice(Activity a) {
        LinearLayout rows = a.findViewById(R.id.llHarga);
        // Null while llHarga has no rows; otherwise the first row, the cash price.
        return rows.getChildCount() == 0 ? null : ((TextView) rows.getChildAt(0).findViewById(R.id.tvPrice)).getText().toString();
    }

    private static boolean rush(Activity a) {
        return a.findViewById(R.id.tvHargaTinggi).getVisibility() == View.VISIBLE;
    }

    private static boolean dialogSays(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Only a showing dialog counts, so a dismissed one with the same message does not satisfy
        // a wait.
        return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
    }

    /** Registers a fresh customer on the backend, as the registration screen would, and answers its id. */
    @SuppressWarnings("unchecked")
    private static String newCustomer() throws Exception {
        // n makes the email and phone unique; the @ is sent as %40 because the body is
        // form-encoded by hand.
        long n = System.nanoTime() % 1_000_000_000L;
        String body = "nama=Uji&password=rahasia123&email=ride" + n + "%40uji.id&no_hp=0899" + n;
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/index.php/API/customerAPIService/register").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(UTF_8));
        }
        try (Reader r = new InputStreamReader(c.getInputStream(), UTF_8)) {
            // String.valueOf gives the customer_id field as text for prefs and order comparisons.
            return String.valueOf(new Gson().fromJson(r, Map.class).get("customer_id"));
        }
    }
}
