/*
 * Drives the food-ordering screens under Robolectric from the first screen to the last. Each test
 * starts an activity, waits for its lists to fill, taps rows or buttons, and then starts the
 * intent that screen launched as the next screen. Every test first runs device(), which places the
 * device at -6.1754, 106.8272, logs in user 1 and empties the Realm OrdersDetail table that holds
 * the cart, so every cart count asserted later starts from zero. Expected delivery prices come
 * from fare(), and the order the server stored is read back to check what the cart sent.
 */
package com.garlero.atrans;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.garlero.atrans.adapter.ListFoodFilterAdapter;
import com.garlero.atrans.retrofit.object.Banner;
import com.garlero.atrans.retrofit.object.OrdersDetail;
import com.garlero.atrans.retrofit.object.SampleFoodFilter;
import com.garlero.atrans.ui.FoodCategoryActivity;
import com.garlero.atrans.ui.FoodFilterActivity;
import com.garlero.atrans.ui.FoodMainMerchantActivity;
import com.garlero.atrans.ui.FoodMerchantListActivity;
import com.garlero.atrans.ui.FoodOrderActivity;
import com.garlero.atrans.ui.FoodOrdersMapActivity;
import com.garlero.atrans.ui.WaitingOrdersActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: order food from a category or a search, through the merchant menu and cart, to the server. */
@Config(shadows = DeliveryJobsTest.DeviceGeocoder.class)
public class FoodJobsTest extends AppTest {

    /**
     * Runs before every test. The cart rows are deleted inside a Realm write transaction because
     * Realm rejects changes to managed objects outside one.
     */
    @Before
    public void device() {
        grantSplashPermissions();
        giveLocation(-6.1754, 106.8272);
        prefs().setLogin(true);
        prefs().setUserID("1");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(OrdersDetail.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    @Test
    public void orderFoodFromCategoryThroughMenuAndCart() {
        // Product id 5 is the food product, the same id the home tile for food sends.
        FoodCategoryActivity cat = start(FoodCategoryActivity.class, new Intent().putExtra("product_id", 5));
        RecyclerView categories = cat.findViewById(R.id.rvList);
        waitUntil(() -> rows(categories) == 5);
        assertEquals("Nasi & Lauk", text(categories.getChildAt(2), R.id.tvCategoryName));
        // Index 2 is the third of the five categories, the Nasi & Lauk row asserted just above.
        click(categories.getChildAt(2).findViewById(R.id.flChoose));
        // The launched intent is kept because the result chain at the end of the test replays
        // results against it.
        Intent listIntent = next(cat, FoodMerchantListActivity.class);

        FoodMerchantListActivity list = start(listIntent);
        assertEquals("NASI & LAUK", text(list, R.id.tvTitleHead));
        RecyclerView merchants = list.findViewById(R.id.rvList);
        waitUntil(() -> rows(merchants) == 1);
        assertEquals("Rumah Makan Minang Jaya", text(merchants.getChildAt(0), R.id.tvMerchantName));
        // The second line joins the street, the distance and the open state with the hours.
        // Because 00:00 - 23:59 covers the whole day, this row reads Open at any time the test
        // runs.
        assertEquals("Jl. Kebon Sirih No. 45, Menteng, Jakarta Pusat\n1 KM - Open 00:00 - 23:59",
                text(merchants.getChildAt(0), R.id.tvAlamatMerchant));
        click(merchants.getChildAt(0).findViewById(R.id.flChoose));
        Intent menuIntent = next(list, FoodMainMerchantActivity.class);
        assertEquals("3", menuIntent.getStringExtra("merchant_id"));

        FoodMainMerchantActivity merchant = start(menuIntent);
        waitUntil(() -> text(merchant, R.id.tvAddress).startsWith("Jl. Kebon Sirih"));
        TabLayout tabs = merchant.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Minuman", tabs.getTabAt(1).getText().toString());
        RecyclerView menu = menu(merchant);
        waitUntil(() -> rows(menu) == 2);
        // Rendang gets two plus taps and ayam gets plus, plus, minus, so the cart holds 3 items. 2
        // × 28.000 + 1 × ayam = 82.000, which puts Nasi Ayam Pop at Rp 26.000.
        View rendang = menu.getChildAt(0), ayam = menu.getChildAt(1);
        assertEquals("Nasi Rendang", text(rendang, R.id.tvMenuName));
        assertEquals("Rp 28.000", text(rendang, R.id.tvHarga));
        click(rendang.findViewById(R.id.ivPlus));
        click(rendang.findViewById(R.id.ivPlus));
        click(ayam.findViewById(R.id.ivPlus));
        click(ayam.findViewById(R.id.ivPlus));
        click(ayam.findViewById(R.id.ivMin));
        assertEquals("2", text(rendang, R.id.tvQty));
        assertEquals(View.VISIBLE, merchant.findViewById(R.id.llCart).getVisibility());
        assertEquals("3 item", text(merchant, R.id.tvTotalItem));
        assertEquals("Rp 82.000", text(merchant, R.id.tvTotalPrice));
        // Realm keeps one row per menu item, not one per unit, so three units make two rows.
        assertEquals(2, Realm.getDefaultInstance().where(OrdersDetail.class).equalTo("merchantId", "3").findAll().size());

        click(merchant.findViewById(R.id.llCart));
        Intent cartIntent = next(merchant, FoodOrderActivity.class);
        FoodOrderActivity cart = start(cartIntent);
        waitUntil(() -> "Rp 82.000".equals(text(cart, R.id.tvCostValue)));
        // For 1 km, max(8000, 3000 + 2000) = 8000, so delivery is Rp 8.000. In Jakarta rush hours
        // it is 8000 × 1.25 = Rp 10.000.
        long delivery = fare(3000, 2000, 8000, 1);
        assertEquals(rp(delivery), text(cart, R.id.tvDeliveryValue));
        assertEquals("Delivery (1km)", text(cart, R.id.tvDeliveryName));
        assertEquals(rp(82000 + delivery), text(cart, R.id.tvTotalPriceValue));
        assertEquals("Jl. Titik -6.1754,106.8272", text(cart, R.id.tvDestination));
        RecyclerView lines = cart.findViewById(R.id.rvList);
        waitUntil(() -> rows(lines) == 2);
        assertEquals("Nasi Ayam Pop", text(lines.getChildAt(1), R.id.tvMenuName));
        click(lines.getChildAt(1).findViewById(R.id.ivPlus));
        // One more ayam adds its Rp 26.000: 82.000 + 26.000 = 108.000 before delivery.
        assertEquals(rp(108000 + delivery), text(cart, R.id.tvTotalPriceValue));
        rows(lines);
        click(lines.getChildAt(1).findViewById(R.id.ivMin));
        rows(lines);
        // This second minus leaves the quantity at 1, not 0, so a line in the cart does not drop
        // below one item here.
        click(lines.getChildAt(1).findViewById(R.id.ivMin));
        rows(lines);
        assertEquals("1", text(lines.getChildAt(1), R.id.tvQty));
        // With ayam back to 1, the food cost is 56.000 + 26.000 = 82.000 again.
        assertEquals("Rp 82.000", text(cart, R.id.tvCostValue));
        ((EditText) lines.getChildAt(0).findViewById(R.id.etAddNoteHere)).setText("Pedas");
        ((EditText) cart.findViewById(R.id.etAddNoteHere)).setText("Pagar hijau");
        // The order must go through before the cart screen finishes, so the wait on isFinishing
        // also waits for the server call.
        click(cart.findViewById(R.id.btOrder));
        waitUntil(cart::isFinishing);

        // The order id handed to the waiting screen must equal the id stored in prefs.
        String id = next(cart, WaitingOrdersActivity.class).getStringExtra("order_id");
        assertEquals(id, prefs().getOrderId());
        Map<String, Object> order = server.order(id);
        assertEquals("9", order.get("id_product"));
        assertEquals("3", order.get("merchant_id"));
        // total_amount_food carries the food alone, while total_amount adds the delivery fare.
        assertEquals("82000", order.get("total_amount_food"));
        assertEquals(String.valueOf(82000 + delivery), order.get("total_amount"));
        assertEquals("Pagar hijau", order.get("note_dest"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> food = (List<Map<String, Object>>) order.get("detail_food");
        assertEquals(2, food.size());
        // The note typed on the first cart line travels in that line's notes, and its qty is the
        // two rendang.
        assertEquals("Pedas", food.get(0).get("notes"));
        assertEquals(2, ((Number) food.get(0).get("qty")).intValue());
        // A placed order empties the Realm cart of that merchant.
        assertEquals(0, Realm.getDefaultInstance().where(OrdersDetail.class).equalTo("merchantId", "3").findAll().size());

        // Results are replayed up the stack. The cart's result makes the merchant screen finish
        // and pass stage 999 on, that result makes the list finish, and the category screen
        // finishes even with a null data intent.
        shadowOf(merchant).receiveResult(cartIntent, Activity.RESULT_OK, shadowOf(cart).getResultIntent());
        assertTrue(merchant.isFinishing());
        assertEquals("999", shadowOf(merchant).getResultIntent().getStringExtra("stage"));
        shadowOf(list).receiveResult(menuIntent, Activity.RESULT_OK, shadowOf(merchant).getResultIntent());
        assertTrue(list.isFinishing());
        shadowOf(cat).receiveResult(listIntent, Activity.RESULT_OK, null);
        assertTrue(cat.isFinishing());
    }

    @Test
    public void merchantRowsShowTwentyFourHourTimesOpenFirstAndSearchKeepsPosition() {
        FoodCategoryActivity cat = start(FoodCategoryActivity.class, new Intent().putExtra("product_id", 5));
        RecyclerView categories = cat.findViewById(R.id.rvList);
        waitUntil(() -> rows(categories) == 5);
        click(categories.getChildAt(3).findViewById(R.id.flChoose));
        FoodMerchantListActivity list = start(next(cat, FoodMerchantListActivity.class));
        RecyclerView merchants = list.findViewById(R.id.rvList);
        waitUntil(() -> rows(merchants) == 2);
        // Open states are computed from Jakarta local time with inclusive bounds, because the list
        // puts open merchants first.
        LocalTime now = LocalTime.now(ZoneId.of("Asia/Jakarta"));
        boolean pakKumisOpen = !now.isBefore(LocalTime.of(8, 0)) && !now.isAfter(LocalTime.of(21, 0));
        boolean mangUjangOpen = !now.isBefore(LocalTime.of(7, 0)) && !now.isAfter(LocalTime.of(23, 0));
        // Pak Kumis moves to index 1 only when the other merchant is open and it is not. At 22:00,
        // for example, 22:00 is after 21:00 but not after 23:00, so kumis = 1.
        int kumis = (mangUjangOpen && !pakKumisOpen) ? 1 : 0;
        assertEquals("Bakso Pak Kumis", text(merchants.getChildAt(kumis), R.id.tvMerchantName));
        // Hours are shown in 24-hour form, and the Open or Close word follows the current time.
        assertEquals("Jl. Cikini Raya No. 12, Menteng, Jakarta Pusat\n2 KM - " + (pakKumisOpen ? "Open" : "Close") + " 08:00 - 21:00",
                text(merchants.getChildAt(kumis), R.id.tvAlamatMerchant));
        assertTrue(text(merchants.getChildAt(1 - kumis), R.id.tvAlamatMerchant).endsWith(" 07:00 - 23:00"));

        click(list.findViewById(R.id.tvSearch));
        Intent search = next(list, FoodFilterActivity.class);
        // The search screen gets the device coordinates as double extras, compared within 1e-9.
        assertEquals(-6.1754, search.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(106.8272, search.getDoubleExtra("longitude", 0), 1e-9);
    }

    @Test
    public void searchByTypedFoodOrMerchantOpensItsMerchant() {
        Intent intent = new Intent().putExtra("latitude", -6.1754).putExtra("longitude", 106.8272);
        FoodFilterActivity foods = start(FoodFilterActivity.class, intent);
        // With the spinner at its default, the search matches food names, and picking a food opens
        // the merchant that sells it.
        enter(foods, "rendang");
        RecyclerView rv = foods.findViewById(R.id.rvList);
        waitUntil(() -> rows(rv) == 1);
        assertEquals("Nasi Rendang", text(rv.getChildAt(0), R.id.tvFilterName));
        click(rv.getChildAt(0).findViewById(R.id.llChoose));
        Intent merchant = next(foods, FoodMainMerchantActivity.class);
        assertEquals("3", merchant.getStringExtra("merchant_id"));
        // Choosing a result also closes the search screen.
        assertTrue(foods.isFinishing());

        FoodFilterActivity shops = start(FoodFilterActivity.class, intent);
        ((Spinner) shops.findViewById(R.id.spFilter)).setSelection(1);
        enter(shops, "sate");
        RecyclerView rv2 = shops.findViewById(R.id.rvList);
        waitUntil(() -> rows(rv2) == 1);
        assertEquals("Sate Ayam Madura Cak Din", text(rv2.getChildAt(0), R.id.tvFilterName));
        click(rv2.getChildAt(0).findViewById(R.id.llChoose));
        assertEquals("2", next(shops, FoodMainMerchantActivity.class).getStringExtra("merchant_id"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void searchHeaderShowsWholeInARowViewReusedFromTheGap() {
        // Builds the adapter directly and binds view holders by hand instead of scrolling a list.
        FoodFilterActivity foods = start(FoodFilterActivity.class, new Intent());
        ArrayList<SampleFoodFilter> rows = new ArrayList<>();
        // Both rows carry the same name and differ only in isRecent, 2 for position 0 and 1 for
        // position 1.
        for (int recent : new int[]{2, 1}) {
            SampleFoodFilter row = new SampleFoodFilter();
            row.setIsRecent(recent);
            row.setName("Bakso Urat");
            rows.add(row);
        }
        // The raw cast lets the test call onCreateViewHolder and onBindViewHolder with a plain
        // ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter) new ListFoodFilterAdapter(foods, rows, 5, 106.8272, -6.1754);
        FrameLayout list = new FrameLayout(foods);
        RecyclerView.ViewHolder fresh = a.onCreateViewHolder(list, 0), reused = a.onCreateViewHolder(list, 0);
        a.onBindViewHolder(fresh, 1);
        // The reused holder is bound to position 0 first, so whatever that bind changes on tvType
        // must be undone when position 1 is bound. Only then does its height match the holder
        // bound to position 1 alone.
        a.onBindViewHolder(reused, 0);
        a.onBindViewHolder(reused, 1); // scrolling: the gap row's view now shows the header row
        assertEquals(headerHeight(fresh), headerHeight(reused));
    }

    @Test
    public void addingFromAnotherMerchantAsksToClearTheCart() {
        // One item from merchant 3 is put in the cart first, so the cart already belongs to
        // another merchant when merchant 1 opens.
        FoodMainMerchantActivity minang = start(FoodMainMerchantActivity.class, merchant("3"));
        RecyclerView menu = menu(minang);
        waitUntil(() -> rows(menu) == 2);
        click(menu.getChildAt(0).findViewById(R.id.ivPlus));
        assertEquals("1 item", text(minang, R.id.tvTotalItem));

        FoodMainMerchantActivity bakso = start(FoodMainMerchantActivity.class, merchant("1"));
        RecyclerView menu2 = menu(bakso);
        waitUntil(() -> rows(menu2) == 2);
        waitUntil(() -> bakso.getSupportFragmentManager().getFragments().size() > 1); // the drinks tab, laid out beside
        RecyclerView drinks = bakso.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rvList);
        assertEquals(1, rows(drinks));
        // The cart bar stays hidden on merchant 1 even though the Realm cart holds merchant 3's
        // item.
        assertEquals(View.GONE, bakso.findViewById(R.id.llCart).getVisibility());
        // Clearing the shadow's record lets getLatestAlertDialog see only dialogs raised by the
        // next tap.
        ShadowAlertDialog.reset();
        click(menu2.getChildAt(0).findViewById(R.id.ivPlus));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.food_add_new_menu_alert), shadowOf(ask).getMessage().toString());
        // Until the dialog is answered, the old cart row is still there.
        assertEquals(1, Realm.getDefaultInstance().where(OrdersDetail.class).equalTo("merchantId", "3").findAll().size());
        // Accepting removes merchant 3's rows and adds menu 101 at Rp 20.000.
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, Realm.getDefaultInstance().where(OrdersDetail.class).equalTo("merchantId", "3").findAll().size());
        assertEquals(1, Realm.getDefaultInstance().where(OrdersDetail.class).equalTo("menuId", "101").findAll().size());
        assertEquals("1", text(menu2.getChildAt(0), R.id.tvQty));
        assertEquals("Rp 20.000", text(bakso, R.id.tvTotalPrice));
        ShadowAlertDialog.reset();
        click(drinks.getChildAt(0).findViewById(R.id.ivPlus)); // same merchant now: no question
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, Realm.getDefaultInstance().where(OrdersDetail.class).equalTo("merchantId", "1").findAll().size());
        // The drink adds Rp 5.000 to the same merchant's cart: 20.000 + 5.000 = 25.000.
        assertEquals("Rp 25.000", text(bakso, R.id.tvTotalPrice));
    }

    @Test
    public void changingTheAddressInTheCartRepricesTheDeliveryAndOrdersThere() {
        FoodOrderActivity cart = start(cartOfOneRendang());
        waitUntil(() -> "Delivery (1km)".equals(text(cart, R.id.tvDeliveryName)));
        // The starting fare is the 1 km one, Rp 8.000 or Rp 10.000 in rush hours.
        assertEquals(rp(28000 + fare(3000, 2000, 8000, 1)), text(cart, R.id.tvTotalPriceValue));

        click(cart.findViewById(R.id.tvChangeAddress));
        Intent mapIntent = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals(FoodOrdersMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        FoodOrdersMapActivity map = start(mapIntent);
        waitUntil(() -> text(map, R.id.tvStartLocation).equals("Jl. Titik -6.1754,106.8272"));
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))  // drag the map to Blok M
                .getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(-6.2443, 106.8003))));
        // Idling runs the getMapAsync callback, so the camera has moved before the pin is dropped
        // at the centre.
        shadowOf(Looper.getMainLooper()).idle();
        click(map.findViewById(R.id.llPinCenterPoint));
        assertEquals("Jl. Titik -6.2443,106.8003", text(map, R.id.tvStartLocation));
        click(map.findViewById(R.id.btNext));
        assertTrue(map.isFinishing());
        Intent picked = shadowOf(map).getResultIntent();
        // A plain address pick returns no stage extra.
        assertTrue(!picked.hasExtra("stage"));

        shadowOf(cart).receiveResult(mapIntent, Activity.RESULT_OK, picked);
        // max(8000, 3000 + 8 × 2000) = 19000, which is Rp 19.000. In rush hours 19000 × 1.25 =
        // 23750, which rounds to Rp 23.800.
        long delivery = fare(3000, 2000, 8000, 8); // 7.6 km straight from the merchant, rounded up
        waitUntil(() -> rp(delivery).equals(text(cart, R.id.tvDeliveryValue)));
        settle();
        assertEquals("Jl. Titik -6.2443,106.8003", text(cart, R.id.tvDestination));
        assertEquals(rp(delivery), text(cart, R.id.tvDeliveryValue));
        // The label shows the distance with one decimal, 8.0km, while the first price showed 1km.
        assertEquals("Delivery (8.0km)", text(cart, R.id.tvDeliveryName));
        assertEquals(rp(28000 + delivery), text(cart, R.id.tvTotalPriceValue));
        click(cart.findViewById(R.id.btOrder));
        waitUntil(cart::isFinishing);
        Map<String, Object> order = server.order(next(cart, WaitingOrdersActivity.class).getStringExtra("order_id"));
        // The picked point, not the device location, is sent as the order destination.
        assertEquals("-6.2443", order.get("lattitude_desti"));
        assertEquals("106.8003", order.get("longitude_desti"));
        assertEquals(String.valueOf(28000 + delivery), order.get("total_amount"));
    }

    @Test
    public void searchAnsweringAfterTheScreenIsGoneTouchesNothing() {
        Intent intent = new Intent(app(), FoodFilterActivity.class).putExtra("latitude", -6.1754).putExtra("longitude", 106.8272);
        // The controller is kept so the first screen can be destroyed while its search is still
        // running.
        ActivityController<FoodFilterActivity> gone = Robolectric.buildActivity(FoodFilterActivity.class, intent).setup();
        enter(gone.get(), "rendang");
        gone.pause().stop().destroy(); // the screen is turned, say, while the search runs
        FoodFilterActivity again = start(FoodFilterActivity.class, intent);
        enter(again, "rendang");
        waitUntil(() -> rows(again.findViewById(R.id.rvList)) == 1); // answered after the first search
        // The destroyed screen's list never receives an adapter from the late answer.
        assertNull(((RecyclerView) gone.get().findViewById(R.id.rvList)).getAdapter());
    }

    @Test
    public void bannerRotationStopsWithTheScreen() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Two type-2 banners are stored before the category screen is built.
        for (String id : new String[]{"4", "5"}) {
            Banner b = new Banner();
            b.setIdBanner(id);
            b.setTipeBanner("2");
            realm.copyToRealmOrUpdate(b);
        }
        realm.commitTransaction();
        ActivityController<FoodCategoryActivity> c = Robolectric.buildActivity(FoodCategoryActivity.class,
                new Intent().putExtra("product_id", 5)).setup();
        ViewPager pager = c.get().findViewById(R.id.vpBanner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of main-looper time advance the pager from item 0 to item 1.
        assertEquals(1, pager.getCurrentItem());
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After destroy, another five seconds leave the pager on item 1, so the rotation no longer
        // posts.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void nextOnTheMapWithoutALocationKeepsTheScreen() {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With both location providers disabled, the map screen has no location to return.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        FoodOrdersMapActivity map = start(FoodOrdersMapActivity.class, new Intent());
        click(map.findViewById(R.id.btNext));
        // Next then leaves the map screen open instead of finishing with a result.
        assertTrue(!map.isFinishing());
    }

    @Test
    public void orderDoesNothingWhenTheDeliveryPriceFailed() {
        Intent cartIntent = cartOfOneRendang();
        // The cart intent is built while online, so the menu loads, and the network goes offline
        // only before the cart screen starts.
        offline();
        ShadowAlertDialog.reset();
        FoodOrderActivity cart = start(cartIntent);
        // The dialog shows that the delivery price request failed.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(cart.findViewById(R.id.btOrder));
        // The order button does nothing, so the screen stays open.
        assertTrue(!cart.isFinishing());
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static Intent merchant(String id) {
        // The distance is a String extra, "1", while latitude and longitude are doubles.
        return new Intent().putExtra("merchant_id", id).putExtra("product_id", 5).putExtra("distance", "1")
                .putExtra("latitude", -6.1754).putExtra("longitude", 106.8272);
    }

    /** The menu list of the first category tab. */
    /** One Nasi Rendang in the cart of merchant 3, and the cart screen that its Cart bar opens. */
    private static Intent cartOfOneRendang() {
        // Leaves one Nasi Rendang from merchant 3 in Realm. It returns the cart intent without
        // starting it, so callers can change conditions first, as the offline test does.
        FoodMainMerchantActivity merchant = start(FoodMainMerchantActivity.class, merchant("3"));
        RecyclerView menu = menu(merchant);
        waitUntil(() -> rows(menu) == 2);
        click(menu.getChildAt(0).findViewById(R.id.ivPlus));
        click(merchant.findViewById(R.id.llCart));
        return next(merchant, FoodOrderActivity.class);
    }

    private static RecyclerView menu(FoodMainMerchantActivity a) {
        // Fragments are attached after the activity starts, so this waits until the first one
        // exists and has a view.
        waitUntil(() -> !a.getSupportFragmentManager().getFragments().isEmpty()
                && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
        Fragment first = a.getSupportFragmentManager().getFragments().get(0);
        return first.getView().findViewById(R.id.rvList);
    }

    private static int headerHeight(RecyclerView.ViewHolder h) {
        // The width is exactly 1080 and the height is unspecified, so wrap-content children
        // measure to their content.
        h.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return h.itemView.findViewById(R.id.tvType).getMeasuredHeight();
    }

    private static long fare(int base, int perKm, int min, int km) {
        // The minimum applies before the surcharge. For 1 km, base 3000 plus 2000 is 5000, which
        // is raised to 8000.
        double p = Math.max(min, base + perKm * km);
        int h = LocalTime.now(ZoneId.of("Asia/Jakarta")).getHour();
        // From 07:00 to 08:59 and from 17:00 to 18:59 Jakarta time, the price is multiplied by
        // 1.25.
        if ((h >= 7 && h < 9) || (h >= 17 && h < 19)) p *= 1.25;
        // Rounds to the nearest 100, with halves going up: 23750 / 100 = 237.5, which rounds to
        // 238 and gives 23800.
        return Math.round(p / 100) * 100;
    }

    private static void enter(Activity a, String s) {
        EditText e = a.findViewById(R.id.etSearch);
        e.setText(s);
        // Only the ACTION_DOWN Enter event is sent, and this starts the search.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
