/*
 * Drives the package-sending, box-vehicle and hourly-rent screens under Robolectric, checking both
 * what each screen shows and what order the backend server ends up storing. Before each test,
 * device() grants permissions, sets a last known location at the first point and logs in customer
 * "1"; the Geocoder shadow turns every coordinate into a readable street line, so address extras
 * and order fields can be asserted exactly. Expected prices come from fare(), which repeats the
 * tariff and the rush-hour surge in Jakarta time, so the asserts hold at any hour. Each screen is
 * started from the intent the previous one fired, and results are fed back with receiveResult to
 * check how the chain closes.
 */
package com.garlero.atrans;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garlero.atrans.retrofit.object.GetPaketRent;
import com.garlero.atrans.ui.BoxOrderActivity;
import com.garlero.atrans.ui.BoxVehicleActivity;
import com.garlero.atrans.ui.OrdersActivity;
import com.garlero.atrans.ui.RentCountingActivity;
import com.garlero.atrans.ui.RentLocationActivity;
import com.garlero.atrans.ui.RentOrdersActivity;
import com.garlero.atrans.ui.RentPacketActivity;
import com.garlero.atrans.ui.SendFromOrdersActivity;
import com.garlero.atrans.ui.SendOrdersActivity;
import com.garlero.atrans.ui.WaitingOrdersActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-13: send a package, order a box vehicle, rent a car by the hour and follow its time. */
@Config(shadows = DeliveryJobsTest.DeviceGeocoder.class)
public class DeliveryJobsTest extends AppTest {

    /**
     * The first pair is the device's location and so the pickup; the second is where
     * pickDestination drags the map to confirm a destination.
     */
    static final double MONAS_LAT = -6.1754, MONAS_LNG = 106.8272, BLOKM_LAT = -6.2443, BLOKM_LNG = 106.8003;

    /** The device's geocoder names every point, as a phone's does, unless a test makes it find none. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so it outlives a single test; the one test that sets it clears it again in a
         * finally block, so later tests still get named addresses.
         */
        static boolean nameless;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // An empty list is what a geocoder with no match returns, which leaves the screens
            // with nothing to name the point by.
            if (nameless) return Collections.emptyList();
            Address a = new Address(Locale.US);
            // Locale.US fixes the decimal point, so the device location -6.1754, 106.8272 becomes
            // "Jl. Titik -6.1754,106.8272", the exact pickup the tests expect in intents and
            // orders.
            a.setAddressLine(0, String.format(Locale.US, "Jl. Titik %.4f,%.4f", lat, lng));
            // Every address gets the same admin area, which the map screen forwards as the "kota"
            // extra.
            a.setAdminArea("DKI Jakarta");
            return Collections.singletonList(a);
        }
    }

    /**
     * Runs before every test, on top of the base class's click re-enabling, so each screen is
     * built on a device that already has a location and a login.
     */
    @Before
    public void device() {
        grantSplashPermissions();
        giveLocation(MONAS_LAT, MONAS_LNG);
        // Orders placed through the screens are later asserted to carry this customer_id "1".
        prefs().setLogin(true);
        prefs().setUserID("1");
    }

    // ---- J11 send a package ---------------------------------------------------------------------

    @Test
    public void sendPackageFromMapToPlacedOrder() {
        // The product goes in as an int extra; the map screen forwards it to the form as the
        // string extra "id_product", checked below.
        SendOrdersActivity map = start(SendOrdersActivity.class, new Intent().putExtra("product_id", 4));
        pickDestination(map);
        TextView price = map.findViewById(R.id.tvFinalPrice);
        waitUntil(() -> price.getVisibility() == View.VISIBLE);
        assertEquals("9.0 km", text(map, R.id.tvKm));
        // At 9 km, fare(5000, 2200, 10000, 9, 0) is max(10000, 5000 + 2200 * 9 = 24800) = 24800,
        // shown as "Rp 24.800", or 31000 under the rush-hour surge.
        assertEquals(rp(fare(5000, 2200, 10000, 9, 0)), price.getText().toString());
        click(price); // no order yet, so no price detail
        assertNull(shadowOf(app()).getLatestPopupWindow());

        click(map.findViewById(R.id.btNext));
        Intent formIntent = next(map, SendFromOrdersActivity.class);
        assertEquals("4", formIntent.getStringExtra("id_product"));
        assertEquals("Jl. Titik -6.1754,106.8272", formIntent.getStringExtra("jemputan"));
        assertEquals("Jl. Titik -6.2443,106.8003", formIntent.getStringExtra("tujuan"));
        assertEquals("DKI Jakarta", formIntent.getStringExtra("kota"));

        // The form is started from the very intent the map fired, so its extras are the ones the
        // map built.
        SendFromOrdersActivity form = start(formIntent);
        waitUntil(() -> priceRow(form) != null);
        assertEquals(rp(fare(5000, 2200, 10000, 9, 0)), priceRow(form));
        type(form, R.id.etDeskripsi, "Dokumen kontrak");
        type(form, R.id.etNamaPengirim, "Budi");
        type(form, R.id.etTelpPengirim, "081234567890");
        type(form, R.id.etNamaPenerima, "Rina");
        type(form, R.id.etTelpPenerima, "081299998888");
        click(form.findViewById(R.id.btPesan));
        // Placing the order goes over the network, so the next screen appears only once the server
        // has answered.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent waiting = next(form, WaitingOrdersActivity.class);
        String id = waiting.getStringExtra("order_id");
        // The order id handed to the waiting screen is also kept in preferences, and the two must
        // agree.
        assertEquals(id, prefs().getOrderId());

        // The stored order is read back from the server, and every field is compared as text,
        // numbers included.
        Map<String, Object> order = server.order(id);
        assertEquals("1", order.get("customer_id"));
        assertEquals("4", order.get("id_product"));
        assertEquals("0", order.get("stage"));
        assertEquals("Dokumen kontrak", order.get("nama_barang"));
        assertEquals("Budi", order.get("nama_pengirim"));
        assertEquals("081299998888", order.get("no_kontak_penerima"));
        assertEquals("Rina", order.get("nama_penerima"));
        assertEquals(String.valueOf(fare(5000, 2200, 10000, 9, 0)), order.get("total_amount"));

        closeChain(waiting, form, formIntent, map);
    }

    @Test
    public void carSendTakesPromoOffThePriceAndOrder() {
        // A fresh account for this test alone, so the promo code has never been used by this
        // customer when it is first entered.
        prefs().setUserID(newCustomer());
        SendOrdersActivity map = start(SendOrdersActivity.class, new Intent().putExtra("product_id", 15));
        assertEquals(app().getString(R.string.send_car).toUpperCase(), text(map, R.id.tvTitleHead));
        pickDestination(map);
        waitUntil(() -> map.findViewById(R.id.tvFinalPrice).getVisibility() == View.VISIBLE);
        // fare(7000, 3800, 18000, 9, 0) is max(18000, 7000 + 34200 = 41200) = 41200, or 51500 in
        // rush hours.
        long fare = fare(7000, 3800, 18000, 9, 0);
        assertEquals(rp(fare), text(map, R.id.tvFinalPrice));
        click(map.findViewById(R.id.btNext));
        SendFromOrdersActivity form = start(next(map, SendFromOrdersActivity.class));
        waitUntil(() -> priceRow(form) != null);

        enter(form, R.id.etPromoCode, "NGAWUR");
        // A ProgressDialog is itself an AlertDialog, so the wait skips it and only stops at the
        // answer dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Kode promo tidak ditemukan", dialogText());
        // An unknown code is cleared from the field, so it cannot ride along with the order.
        assertEquals("", text(form, R.id.etPromoCode));

        enter(form, R.id.etPromoCode, "KIRIM5");
        // KIRIM5 takes 5000 off: outside rush hours the row goes from 41200 to "Rp 36.200".
        waitUntil(() -> rp(fare - 5000).equals(priceRow(form)));
        click(form.findViewById(R.id.btPesan));
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Map<String, Object> order = server.order(next(form, WaitingOrdersActivity.class).getStringExtra("order_id"));
        assertEquals("15", order.get("id_product"));
        assertEquals("KIRIM5", order.get("voucher_code"));
        assertEquals("5000", order.get("voucher_amount"));
        // amount keeps the undiscounted fare while total_amount holds the price after the voucher.
        assertEquals(String.valueOf(fare), order.get("amount"));
        assertEquals(String.valueOf(fare - 5000), order.get("total_amount"));

        // Cleared so the dialog from the first promo attempts cannot satisfy the next wait.
        ShadowAlertDialog.reset();
        // A second form opened straight with product and distance, skipping the map; same
        // customer, so the voucher now counts as used.
        SendFromOrdersActivity again = start(new Intent(app(), SendFromOrdersActivity.class)
                .putExtra("product_id", 15).putExtra("total_km", "9.0"));
        waitUntil(() -> priceRow(again) != null);
        enter(again, R.id.etPromoCode, "KIRIM5");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Kode promo sudah pernah Anda gunakan", dialogText());
    }

    @Test
    public void sendNextNeedsADestination() {
        SendOrdersActivity map = start(SendOrdersActivity.class, new Intent().putExtra("product_id", 4));
        // Waiting for the named pickup means only the missing destination can block Next.
        waitUntil(() -> text(map, R.id.tvStartLocation).startsWith("Jl. Titik"));
        click(map.findViewById(R.id.btNext));
        // The click runs synchronously, so nothing started by now means nothing was started at
        // all.
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void sendNextWaitsForAPickupTheGeocoderNamed() {
        // With no address found, both the pickup and the confirmed destination keep the
        // placeholder text.
        DeviceGeocoder.nameless = true;
        try {
            SendOrdersActivity map = start(SendOrdersActivity.class, new Intent().putExtra("product_id", 4));
            pickDestination(map);
            waitUntil(() -> text(map, R.id.tvEndLocation).equals("Waiting for Location"));
            assertEquals("Waiting for Location", text(map, R.id.tvStartLocation));
            click(map.findViewById(R.id.btNext));
            assertNull(shadowOf(map).getNextStartedActivity());
        } finally {
            // Restored even when an assert fails, since the flag is static and shared with later
            // tests.
            DeviceGeocoder.nameless = false;
        }
    }

    // ---- J12 box vehicle ------------------------------------------------------------------------

    @Test
    public void orderBoxVehicleFromListToPlacedOrder() {
        BoxVehicleActivity list = start(BoxVehicleActivity.class, new Intent().putExtra("product_id", 3));
        RecyclerView rv = list.findViewById(R.id.rvList);
        // The box list for product 3 shows three vehicles once the server has answered.
        waitUntil(() -> rows(rv) == 3);
        // The second row is chosen here, so the order below carries id_tipe_box "2".
        View van = rv.getChildAt(1);
        assertEquals("Blind Van", ((TextView) van.findViewById(R.id.tvVehicleName)).getText().toString());
        assertEquals("210 x 130 x 120\nMaks. 600 Kg", ((TextView) van.findViewById(R.id.tvDescription)).getText().toString());
        click(van.findViewById(R.id.llChoose));
        Intent boxIntent = next(list, BoxOrderActivity.class);
        // The product id travels on as an int extra, unlike the string id the send form gets.
        assertEquals(3, boxIntent.getIntExtra("product_id", 0));

        BoxOrderActivity box = start(boxIntent);
        assertEquals("210 x 130 x 120\nMaks. 600 Kg", text(box, R.id.tvKetentuanBarang));
        pickDestination(box);
        waitUntil(() -> priceRow(box) != null);
        assertEquals("9.0 km", text(box, R.id.tvKm));
        // fare(50000, 6000, 75000, 9, 25000) is 50000 + 54000 = 104000, above the minimum, plus
        // 25000 = 129000; in rush hours 161250 rounds to 161300.
        assertEquals(rp(fare(50000, 6000, 75000, 9, 25000)), priceRow(box));

        type(box, R.id.etNamaBarang, "Lemari");
        type(box, R.id.etNamaPengirim, "Budi");
        type(box, R.id.etKontakAnda, "081234567890");
        type(box, R.id.etNamaPenerima, "Rina");
        type(box, R.id.etKontakTujuan, "081299998888");
        click(box.findViewById(R.id.btPesan));
        // Without the terms box ticked the order is refused with a dialog and no screen starts.
        assertEquals("Please agree to the terms first", dialogText());
        assertTrue(shadowOf(box).peekNextStartedActivity() == null);

        click(box.findViewById(R.id.cbSayaSetuju));
        click(box.findViewById(R.id.btPesan));
        // After placing the order the box form finishes itself, handing back stage "999" with
        // RESULT_OK.
        waitUntil(box::isFinishing);
        String id = next(box, WaitingOrdersActivity.class).getStringExtra("order_id");
        assertEquals("999", shadowOf(box).getResultIntent().getStringExtra("stage"));
        assertEquals(Activity.RESULT_OK, shadowOf(box).getResultCode());
        Map<String, Object> order = server.order(id);
        assertEquals("3", order.get("id_product"));
        assertEquals("2", order.get("id_tipe_box"));
        assertEquals("Lemari", order.get("nama_barang"));
        assertEquals("Rina", order.get("nama_penerima"));
        assertEquals(String.valueOf(fare(50000, 6000, 75000, 9, 25000)), order.get("total_amount"));

        // Feeding that result to the list closes the list too, so the user lands back where the
        // flow began.
        shadowOf(list).receiveResult(boxIntent, Activity.RESULT_OK, shadowOf(box).getResultIntent());
        assertTrue(list.isFinishing());
    }

    @Test
    public void boxPriceFollowsTheChosenVehicleAndHelpers() {
        // The first vehicle is priced with no extra: fare(50000, 6000, 75000, 9, 0) = 104000.
        BoxOrderActivity box = firstBoxVehicle();
        click(box.findViewById(R.id.cbSayaSetuju));
        click(box.findViewById(R.id.btPesan)); // no destination yet: Order does nothing
        assertNull(shadowOf(box).peekNextStartedActivity());
        pickDestination(box);
        waitUntil(() -> priceRow(box) != null);
        assertEquals(rp(fare(50000, 6000, 75000, 9, 0)), priceRow(box));

        android.support.design.widget.TabLayout tabs = box.findViewById(R.id.tabs);
        // Selecting the third tab switches vehicle: its size text changes and the price takes the
        // extra 75000, 179000 outside rush hours.
        tabs.getTabAt(2).select();
        assertEquals("310 x 175 x 180\nMaks. 2000 Kg", text(box, R.id.tvKetentuanBarang));
        waitUntil(() -> rp(fare(50000, 6000, 75000, 9, 75000)).equals(priceRow(box)));

        // Two taps up and one down leave the helper count at 1, and the loading checkbox is then
        // found ticked.
        click(box.findViewById(R.id.ivMaxBongkarMuat));
        click(box.findViewById(R.id.ivMaxBongkarMuat));
        click(box.findViewById(R.id.ivMinBongkarMuat));
        assertEquals("1", text(box, R.id.tvValueBongkarMuat));
        assertTrue(((CheckBox) box.findViewById(R.id.cbBongkarMuat)).isChecked());
        // Choosing a later pickup reveals the date row; the order is then sent with tipe_pemesanan
        // "2".
        click(box.findViewById(R.id.cbAmbilNanti));
        assertEquals(View.VISIBLE, box.findViewById(R.id.llPickDate).getVisibility());
        click(box.findViewById(R.id.btPesan));
        waitUntil(box::isFinishing);
        Map<String, Object> order = server.order(next(box, WaitingOrdersActivity.class).getStringExtra("order_id"));
        // The third tab gives id_tipe_box "3"; the field name addtional_orang is the server's as
        // it stands.
        assertEquals("3", order.get("id_tipe_box"));
        assertEquals("1", order.get("jasa_angkut"));
        assertEquals("1", order.get("addtional_orang"));
        assertEquals("2", order.get("tipe_pemesanan"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void chosenInsuranceKeepsItsColorInReusedRowViews() {
        BoxOrderActivity box = firstBoxVehicle();
        ShadowAlertDialog.reset();
        click(box.findViewById(R.id.cbAsuransi));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // The insurance options list is the dialog's own view, a RecyclerView filled from the
        // server.
        RecyclerView rv = (RecyclerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        waitUntil(() -> rows(rv) == 3);
        // Tapping the first row chooses the first insurance option.
        click(rv.getChildAt(0).findViewById(R.id.llChoose));
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter) rv.getAdapter();
        RecyclerView.ViewHolder tapped = rv.getChildViewHolder(rv.getChildAt(0)), other = rv.getChildViewHolder(rv.getChildAt(1));
        // Rebinding the two row views to swapped positions mimics recycling: the highlight must
        // follow the chosen position, not the view that was tapped.
        a.onBindViewHolder(tapped, 1); // scrolling: the tapped row's view shows the next option, another view the tapped one
        a.onBindViewHolder(other, 0);
        int primary = app().getResources().getColor(R.color.colorPrimary);
        assertTrue(primary != ((TextView) tapped.itemView.findViewById(R.id.tvNilaiBarang)).getCurrentTextColor());
        // The view now bound to position 0 shows the chosen option in the primary color, while the
        // tapped view, rebound to position 1, no longer does.
        assertEquals(primary, ((TextView) other.itemView.findViewById(R.id.tvNilaiBarang)).getCurrentTextColor());
    }

    // ---- J13 rent by the hour -------------------------------------------------------------------

    @Test
    public void rentCarByTheHourFromAreaToPlacedOrder() {
        RentLocationActivity area = start(RentLocationActivity.class, new Intent().putExtra("product_id", 8));
        // Picking the in-town area makes the next screen receive lokasi_anda "1".
        click(area.findViewById(R.id.llDalamKota));
        click(area.findViewById(R.id.btLanjut));
        Intent packetIntent = next(area, RentPacketActivity.class);
        assertEquals("1", packetIntent.getStringExtra("lokasi_anda"));

        RentPacketActivity packets = start(packetIntent);
        RecyclerView rv = packets.findViewById(R.id.rvList);
        // The in-town list for product 8 has two packets.
        waitUntil(() -> rows(rv) == 2);
        assertEquals("Paket 4 Jam", ((TextView) rv.getChildAt(0).findViewById(R.id.rbPacketName)).getText().toString());
        assertEquals("Rp 450.000", ((TextView) rv.getChildAt(1).findViewById(R.id.tvPacketPrice)).getText().toString());
        // Continuing before any packet is chosen starts nothing.
        click(packets.findViewById(R.id.btLanjut));
        assertNull(shadowOf(packets).getNextStartedActivity());
        click(rv.getChildAt(0).findViewById(R.id.rbPacketName));
        click(packets.findViewById(R.id.btLanjut));
        Intent ordersIntent = next(packets, RentOrdersActivity.class);

        RentOrdersActivity rent = start(ordersIntent);
        waitUntil(() -> text(rent, R.id.tvStartLocation).startsWith("Jl. Titik"));
        assertEquals("Paket 4 Jam", text(rent, R.id.tvNamaPaket));
        // The price row shows the chosen packet's price, not a distance fare.
        assertEquals("Rp 250.000", priceRow(rent));
        click(rent.findViewById(R.id.btPesan));
        waitUntil(rent::isFinishing);
        String id = next(rent, WaitingOrdersActivity.class).getStringExtra("order_id");
        Map<String, Object> order = server.order(id);
        assertEquals("8", order.get("id_product"));
        assertEquals("1", order.get("id_paket_rent"));
        assertEquals("Paket 4 Jam", order.get("nama_paket"));
        assertEquals("250000", order.get("total_amount"));
        assertEquals("Jl. Titik -6.1754,106.8272", order.get("jemputan"));

        // Results go back one step at a time: the packet list closes on the order screen's result,
        // then the area screen on the packet list's.
        shadowOf(packets).receiveResult(ordersIntent, Activity.RESULT_OK, shadowOf(rent).getResultIntent());
        assertTrue(packets.isFinishing());
        shadowOf(area).receiveResult(packetIntent, Activity.RESULT_OK, shadowOf(packets).getResultIntent());
        assertTrue(area.isFinishing());
    }

    @Test
    public void rentPacketsThatFailedToLoadContinueNowhere() {
        // From here on each request fails to connect, so the packet list never loads and an error
        // dialog is shown instead.
        offline();
        RentPacketActivity packets = start(RentPacketActivity.class, new Intent().putExtra("product_id", 8).putExtra("lokasi_anda", "1"));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Please check your internet connection", dialogText());
        // With no packets loaded there is nothing chosen, so Continue starts no screen.
        click(packets.findViewById(R.id.btLanjut));
        assertNull(shadowOf(packets).getNextStartedActivity());
    }

    @Test
    public void packetPickedInASecondAreaListIsTheOneForwarded() {
        // Two packet lists are open at once; the choice made in the first must not be the one the
        // second forwards.
        RentPacketActivity inTown = start(RentPacketActivity.class, new Intent().putExtra("product_id", 8).putExtra("lokasi_anda", "1"));
        RecyclerView rv = inTown.findViewById(R.id.rvList);
        waitUntil(() -> rows(rv) == 2);
        click(rv.getChildAt(1).findViewById(R.id.rbPacketName));
        RentPacketActivity outOfTown = start(RentPacketActivity.class, new Intent().putExtra("product_id", 8).putExtra("lokasi_anda", "2"));
        RecyclerView rv2 = outOfTown.findViewById(R.id.rvList);
        // The out-of-town list has a single packet.
        waitUntil(() -> rows(rv2) == 1);
        click(rv2.getChildAt(0).findViewById(R.id.rbPacketName));
        click(outOfTown.findViewById(R.id.btLanjut));
        GetPaketRent packet = Parcels.unwrap(next(outOfTown, RentOrdersActivity.class).getParcelableExtra("getPaketRent"));
        assertEquals("Paket 12 Jam Luar Kota", packet.getNama_paket_rent());
    }

    @Test
    public void rentCountdownShowsRemainingTimeThenOvertimeInRed() {
        // The order is placed straight on the server, not through the screens, so the test starts
        // at the tracking stage.
        String id = post("place_order", "customer_id", "1", "id_product", "8", "id_paket_rent", "1", "tipe_kota", "1",
                "jemputan", "Monas", "lattitude_origin", "" + MONAS_LAT, "longitude_origin", "" + MONAS_LNG);
        // Any order still held by driver "2" in one of the listed stages is finished first; the
        // stage is matched by substring against the space-separated list.
        for (Map<String, Object> o : server.orders()) // the one rent driver may still hold another test's order
            if ("2".equals(o.get("id_driver")) && "2 6 7 8 9".contains((String) o.get("stage"))) server.finish((String) o.get("order_id"));
        // Accepting assigns the driver, which the tracking screen then shows.
        server.accept(id);
        try {
            ActivityController<OrdersActivity> trackingScreen = Robolectric.buildActivity(OrdersActivity.class,
                    new Intent(app(), OrdersActivity.class).putExtra("product_id", 8).putExtra("order_id", id)).setup();
            OrdersActivity tracking = trackingScreen.get();
            // A driver name on screen means the tracking screen has loaded the accepted order.
            waitUntil(() -> !text(tracking, R.id.tvNamaDriver).isEmpty());
            // The trip-start push reaches the messaging service, and the tracking screen hands
            // over to the countdown screen and finishes.
            push(server.startTrip(id));
            Intent intent = next(tracking, RentCountingActivity.class);
            assertTrue(tracking.isFinishing());
            tracking.initTrackDriver(); // a driver position answered after the handoff
            settle();
            trackingScreen.pause().stop().destroy(); // as Android ends the finished screen; its polls stop
            ActivityController<RentCountingActivity> left = Robolectric.buildActivity(RentCountingActivity.class, intent).create().start().resume();
            left.pause().stop().destroy(); // a first look, left before the order has come: no countdown starts
            // Lets the late request answer after its screen is gone; the display must still read
            // "00:00".
            answered();
            assertEquals("00:00", text(left.get(), R.id.tvCounting));
            RentCountingActivity counting = start(intent);
            waitUntil(() -> !text(counting, R.id.tvNamaPaket).isEmpty());
            assertEquals("Paket 4 Jam", text(counting, R.id.tvNamaPaket));
            TextView time = counting.findViewById(R.id.tvCounting);
            // At the start of the 4-hour packet the display reads "03:59".
            assertEquals("03:59", time.getText().toString());
            // One minute of looper time takes the display down by one step, from "03:59" to
            // "03:58".
            seconds(60);
            assertEquals("03:58", time.getText().toString());
            int plain = time.getCurrentTextColor();
            // Four more hours run past the end of the packet, so the display has turned to
            // overtime and is drawn in red.
            seconds(4 * 3600);
            assertEquals("00:01", time.getText().toString());
            assertEquals(app().getResources().getColor(R.color.colorRed), time.getCurrentTextColor());
            assertTrue(plain != time.getCurrentTextColor());
        } finally {
            // Finished even on failure, so the single rent driver is free for the next test.
            server.finish(id);
        }
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Taps the destination field, drags the map to Blok M and confirms the pin. */
    /** The box order form for the first vehicle of the box list. */
    private static BoxOrderActivity firstBoxVehicle() {
        // Opens the box list for product 3, waits for its three rows, taps the first and starts
        // the form from the intent the list fired.
        BoxVehicleActivity list = start(BoxVehicleActivity.class, new Intent().putExtra("product_id", 3));
        RecyclerView rv = list.findViewById(R.id.rvList);
        waitUntil(() -> rows(rv) == 3);
        click(rv.getChildAt(0).findViewById(R.id.llChoose));
        return start(next(list, BoxOrderActivity.class));
    }

    /**
     * Order matters: the pickup must be named before the destination field is tapped, and the
     * camera must sit on the destination before the pin is confirmed.
     */
    private static void pickDestination(FragmentActivity a) {
        // The pickup text must be filled before the destination is chosen.
        waitUntil(() -> !text(a, R.id.tvStartLocation).isEmpty());
        click(a.findViewById(R.id.tvEndLocation));
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(BLOKM_LAT, BLOKM_LNG))));
        // Runs the getMapAsync callback and its camera move before the pin is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(a.findViewById(R.id.llPinCenterPoint));
    }

    /** Tariff of the price table with the rush-hour surge, rounded to 100 as the server does. */
    private static long fare(int base, int perKm, int min, int km, int extra) {
        // The extra is added after the minimum is applied: fare(50000, 6000, 75000, 9, 25000) =
        // max(75000, 104000) + 25000 = 129000.
        double p = Math.max(min, base + perKm * km) + extra;
        // Jakarta time, not the machine's zone, so the surge matches the hours the server applies.
        int h = LocalTime.now(ZoneId.of("Asia/Jakarta")).getHour();
        // The surge covers 07:00 to 08:59 and 17:00 to 18:59; the end hours themselves are
        // excluded.
        if ((h >= 7 && h < 9) || (h >= 17 && h < 19)) p *= 1.25;
        // Halves round up: 161250 / 100 = 1612.5, which rounds to 1613, giving 161300.
        return Math.round(p / 100) * 100;
    }

    private static String priceRow(Activity a) {
        // Null while the price row is still empty, which makes it usable as a wait condition;
        // otherwise the first row's price text.
        ViewGroup row = a.findViewById(R.id.llHarga);
        return row.getChildCount() == 0 ? null : ((TextView) row.getChildAt(0).findViewById(R.id.tvPrice)).getText().toString();
    }

    /** Lets the clock run second by second, so a timer that re-posts itself ticks each time. */
    private static void seconds(int n) {
        // idleFor runs what falls due within each second, so a runnable that posts itself again a
        // second later ticks once per step.
        for (int i = 0; i < n; i++) shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Sets the text with no Enter key, so nothing that reacts to submission is triggered.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void enter(Activity a, int id, String s) {
        // Clears earlier dialogs so the wait that follows sees only the answer to this entry.
        ShadowAlertDialog.reset();
        EditText e = a.findViewById(id);
        e.setText(s);
        // The Enter key-down is what submits the code; only the down event is sent.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static String dialogText() {
        // The newest dialog is read, which is why callers reset the dialog list before triggering
        // a new one.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(d).getMessage().toString();
    }

    /** The waiting screen answers 999: the form passes it on and closes, then the map closes. */
    private static void closeChain(Intent waiting, Activity form, Intent formIntent, Activity map) {
        // The waiting screen's "999" makes the form finish and pass the same stage on as its own
        // result.
        shadowOf(form).receiveResult(waiting, Activity.RESULT_OK, new Intent().putExtra("stage", "999"));
        assertTrue(form.isFinishing());
        assertEquals("999", shadowOf(form).getResultIntent().getStringExtra("stage"));
        // The map stays open until it receives the form's result.
        assertFalse(map.isFinishing());
        shadowOf(map).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(map.isFinishing());
    }

    /** A new account on the server, so promo history starts empty. */
    private static String newCustomer() {
        // nanoTime modulo 1e9 gives up to nine digits, making the email, name and phone number
        // differ from run to run.
        String n = String.valueOf(System.nanoTime() % 1_000_000_000L);
        // The server answers with the new customer_id, which the caller sets as the logged-in
        // user.
        return post("register", "email", "kirim" + n + "@mail.com", "nama", "Kirim " + n, "password", "rahasia123",
                "no_hp", "0877" + n);
    }

    /** A form POST to the stand-in, answering the customer_id or order_id it gives. */
    private static String post(String op, String... kv) {
        try {
            // Builds key=value pairs joined by "&", with only the values URL-encoded:
            // "customer_id", "1", "id_product", "8" becomes "customer_id=1&id_product=8"; kv must
            // hold an even count.
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2)
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            // Every operation is posted under the same customer API path on the test server.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/index.php/API/customerAPIService/" + op).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the input stream sends the request and waits for the full reply.
            String json = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            com.google.gson.JsonObject r = JsonParser.parseString(json).getAsJsonObject();
            // Status must be 1; the raw JSON is the assert message, so a failing call shows what
            // the server said.
            assertEquals(json, 1, r.get("status").getAsInt());
            // order_id is preferred when present, else customer_id, matching the two operations
            // this class posts.
            return r.has("order_id") ? r.get("order_id").getAsString() : r.get("customer_id").getAsString();
        } catch (java.io.IOException e) {
            // Wrapped unchecked so the test helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
