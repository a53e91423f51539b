/*
 * Checks MainActivity's tabs under Robolectric: the home tiles and banners, the help list, and the
 * terms and privacy texts reached from the account tab. Some tests only store a login in prefs
 * from the server's customer record through loggedInAs. Others also run the splash screen first,
 * so the app fills Realm from the server before MainActivity is built, and the banner, help and
 * terms tests read that data. Lists are measured into a 1080 × 6000 box so that every row has a
 * view holder, and fragments are looked up by type among MainActivity's fragments.
 */
package com.garlero.atrans;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlero.atrans.ui.AccountFragment;
import com.garlero.atrans.ui.BoxVehicleActivity;
import com.garlero.atrans.ui.FoodCategoryActivity;
import com.garlero.atrans.ui.HelpFragment;
import com.garlero.atrans.ui.HomeFragment;
import com.garlero.atrans.ui.MainActivity;
import com.garlero.atrans.ui.OrdersActivity;
import com.garlero.atrans.ui.PrivacyPolicyActivity;
import com.garlero.atrans.ui.RentLocationActivity;
import com.garlero.atrans.ui.SendOrdersActivity;
import com.garlero.atrans.ui.SplashScreenActivity;
import com.garlero.atrans.ui.TermConditionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.Map;

import io.realm.Realm;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 (home tiles and banners), 24 (help) and 25 (terms and privacy), entered from MainActivity's tabs. */
public class HomeJobsTest extends AppTest {

    /** Stores what a successful login stores for this customer. */
    private static void loggedInAs(String email) {
        // The server's customer record gives the id, name, phone, photo and company id that are
        // stored in prefs.
        Map<String, Object> c = server.customer(email);
        prefs().setLogin(true);
        prefs().setUserID((String) c.get("customer_id"));
        prefs().setFullName((String) c.get("name"));
        prefs().setPhone((String) c.get("handphone"));
        prefs().setEmail(email);
        prefs().setPhoto((String) c.get("foto"));
        prefs().setCompanyId((String) c.get("company_id"));
    }

    /** Loads the server's data into Realm the way the app does: the splash chain of a logged-in customer. */
    private static void loadDataThroughSplash() {
        Realm.getDefaultInstance().deleteAll();
        grantSplashPermissions();
        loggedInAs("budi@mail.com");
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The splash has finished loading once it starts its next activity.
        waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        // Returns the first fragment of the given type, and fails the test if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Lays the list out tall enough for every row to exist, as a scrolled-through list would. */
    private static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.rvList);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is given 6000 px of height to lay out all 10 or 13 tiles.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(6000, EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    private static String oneLineText(View row, int id) {
        // Collapses runs of whitespace, so a name wrapped over two lines compares as one line.
        return ((TextView) row.findViewById(id)).getText().toString().replaceAll("\\s+", " ");
    }

    /** Taps every home tile and checks the screen each one opens, its product id and request code 901. */
    private static void checkTiles(MainActivity main, Object[][] expected) {
        // Each expected row holds the tile name, the screen class and the product id.
        RecyclerView rv = list(fragment(main, HomeFragment.class).getView());
        for (int i = 0; i < expected.length; i++) {
            View tile = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], oneLineText(tile, R.id.tvToDoName));
            tile.findViewById(R.id.llSelect).performClick();
            IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            // The tile name is the assertion message, so a failure names the tile.
            assertEquals(expected[i][0] + "", ((Class<?>) expected[i][1]).getName(), next.intent.getComponent().getClassName());
            assertEquals(expected[i][0] + "", expected[i][2], next.intent.getIntExtra("product_id", -1));
            assertEquals(901, next.requestCode);
        }
    }

    @Test
    public void homeTilesOpenTheirProductScreens() {
        loggedInAs("budi@mail.com");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView rv = list(fragment(main, HomeFragment.class).getView());
        // A plain customer sees 10 tiles, and the first nine are checked by checkTiles.
        assertEquals(10, rv.getAdapter().getItemCount());
        checkTiles(main, new Object[][]{{"Atrans Ojek", OrdersActivity.class, 1}, {"Atrans Car", OrdersActivity.class, 2},
                {"Atrans Car 7", OrdersActivity.class, 14}, {"Atrans Car Send", SendOrdersActivity.class, 15},
                {"Premium Car", OrdersActivity.class, 10}, {"Atrans Sewa Mobil", RentLocationActivity.class, 8},
                {"Atrans Send", SendOrdersActivity.class, 4}, {"Atrans Food", FoodCategoryActivity.class, 5},
                {"Atrans Box", BoxVehicleActivity.class, 3}});
        // The last tile (DAY-RENT) is another app: its store page opens in the browser or store.
        View dayRent = rv.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("DAY-RENT", oneLineText(dayRent, R.id.tvToDoName));
        dayRent.findViewById(R.id.llSelect).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
    }

    @Test
    public void companyCustomerAlsoGetsTheCompanyTiles() {
        loggedInAs("siti@kantor.co.id");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView rv = list(fragment(main, HomeFragment.class).getView());
        // A company customer sees 13 tiles: the same 10 plus three company tiles at positions 10
        // to 12.
        assertEquals(13, rv.getAdapter().getItemCount());
        Object[][] company = {{"Company Car", OrdersActivity.class, 11}, {"Company Hour Rent", OrdersActivity.class, 12},
                {"Company Ojek", OrdersActivity.class, 13}};
        for (int i = 0; i < 3; i++) {
            View tile = rv.findViewHolderForAdapterPosition(10 + i).itemView;
            assertEquals(company[i][0], oneLineText(tile, R.id.tvToDoName));
            tile.findViewById(R.id.llSelect).performClick();
            IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(((Class<?>) company[i][1]).getName(), next.intent.getComponent().getClassName());
            assertEquals(company[i][2], next.intent.getIntExtra("product_id", -1));
        }
    }

    private static boolean red(ImageView dot) {
        // A dot counts as selected when its drawable was created from ic_dot_red.
        return shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.ic_dot_red;
    }

    @Test
    public void homeBannersComeFromTheServerAndRotate() {
        loadDataThroughSplash();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View home = fragment(main, HomeFragment.class).getView();
        ViewPager pager = home.findViewById(R.id.vpBanner);
        LinearLayout dots = home.findViewById(R.id.llIndicator);
        // The server has three home banners (type 1); the two food banners (type 2) stay out.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertTrue(red((ImageView) dots.getChildAt(0)));
        // Five seconds of looper time move the pager from banner 0 to banner 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        // Tapping dot 2 jumps straight to banner 2 and moves the red dot there.
        dots.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(red((ImageView) dots.getChildAt(2)));
        assertTrue(!red((ImageView) dots.getChildAt(1)));
        // From the last banner the rotation wraps to the first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void helpTabGroupsQuestionsByProduct() {
        loadDataThroughSplash();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tvHelp).performClick();
        // The help tab is page 2 of the main pager.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vpContainer)).getCurrentItem());
        RecyclerView rv = list(fragment(main, HelpFragment.class).getView());
        // Seven questions on six products: one card per product, the two ojek questions together.
        assertEquals(6, rv.getAdapter().getItemCount());
        View card = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Atrans Ojek", oneLineText(card, R.id.tvHelpName));
        LinearLayout detail = card.findViewById(R.id.llDetail);
        assertEquals(2, detail.getChildCount());
        assertEquals("Bagaimana cara memesan ojek?", oneLineText(detail.getChildAt(0), R.id.tvQuestion));
        assertEquals("Bisakah saya membatalkan pesanan?", oneLineText(detail.getChildAt(1), R.id.tvQuestion));
        assertTrue(oneLineText(detail.getChildAt(1), R.id.tvAnswer).startsWith("Bisa, selama perjalanan"));
        assertEquals(View.GONE, detail.getVisibility());
        card.findViewById(R.id.llHelpName).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        card.findViewById(R.id.llHelpName).performClick();
        assertEquals(View.GONE, detail.getVisibility());
        // The second card belongs to a product with a single question.
        assertEquals(1, ((LinearLayout) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llDetail)).getChildCount());
    }

    /** Taps the Account entry and opens the screen it starts; answers that screen's title and text. */
    private static String[] openFromAccount(MainActivity main, int entry, Class<?> screen) {
        // The looper is idled before and after the tap, so posted work runs and the started intent
        // is recorded.
        shadowOf(getMainLooper()).idle();
        View e = fragment(main, AccountFragment.class).getView().findViewById(entry);
        e.performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Builds the opened screen from the captured intent, so the screen reads what the tap
        // passed.
        android.app.Activity shown = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), next).setup().get();
        return new String[]{oneLineText(shown.getWindow().getDecorView(), R.id.tvTitle), oneLineText(shown.getWindow().getDecorView(), R.id.tvContent)};
    }

    @Test
    public void termsAndPrivacyShowTheServerTexts() {
        loadDataThroughSplash();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tvAccount).performClick();
        String[] terms = openFromAccount(main, R.id.llKetentuanLayanan, TermConditionActivity.class);
        assertEquals("Syarat & Ketentuan", terms[0]);
        assertTrue(terms[1].startsWith("Dengan memakai aplikasi ini Anda setuju"));
        String[] privacy = openFromAccount(main, R.id.llKebijakanPrivasi, PrivacyPolicyActivity.class);
        assertEquals("Kebijakan Privasi", privacy[0]);
        assertTrue(privacy[1].startsWith("Kami menyimpan nama, email"));
        assertTrue(!TextUtils.equals(terms[1], privacy[1]));
    }

    /** A push tap opens Main before the splash has stored the server texts, e.g. after an update wiped the store. */
    @Test
    public void termsAndPrivacyOpenBeforeTheServerTextsAreStored() {
        Realm.getDefaultInstance().deleteAll();
        loggedInAs("budi@mail.com");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tvAccount).performClick();
        // With nothing stored, both screens open with empty content.
        assertEquals("", openFromAccount(main, R.id.llKetentuanLayanan, TermConditionActivity.class)[1]);
        assertEquals("", openFromAccount(main, R.id.llKebijakanPrivasi, PrivacyPolicyActivity.class)[1]);
    }
}
