/*
 * Robolectric tests that drive the Account tab flows against the test backend: editing the
 * profile, changing the password, adding, editing and deleting saved addresses, switching language
 * and logging out. Each test first registers and activates a fresh customer over HTTP with
 * loggedIn and writes the session into prefs as a login would. It then opens MainActivity,
 * switches to the Account tab and builds each following screen from the intent the previous one
 * started. Outcomes are read from dialogs through tap, which waits past any ProgressDialog, and
 * PhoneGeocoder turns LAT and LNG into a street text the address tests can predict.
 */
package com.garlero.atrans;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.garlero.atrans.retrofit.object.AddressCust;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.ui.AccountFragment;
import com.garlero.atrans.ui.AddAddressActivity;
import com.garlero.atrans.ui.ChangePasswordActivity;
import com.garlero.atrans.ui.EditProfileActivity;
import com.garlero.atrans.ui.LoginActivity;
import com.garlero.atrans.ui.MainActivity;
import com.garlero.atrans.ui.OrdersFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.realm.Realm;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19-23 from the Account tab: edit the profile, change the password, saved addresses, language, log out. */
@Config(shadows = ProfileJobsTest.PhoneGeocoder.class)
public class ProfileJobsTest extends AppTest {

    /**
     * Fixed device position set in device(); PhoneGeocoder turns it into "Jl. Uji
     * -6.2297,106.8295", which the address tests compare with the screen and the backend.
     */
    private static final double LAT = -6.2297, LNG = 106.8295;
    /**
     * Appended to the nanoTime part so two customers made within the same time value still get
     * distinct emails and phone numbers.
     */
    private static int seq;

    /** The phone's geocoder names every point. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Ignores max and always answers one Address whose first line holds the point to four
         * decimals. Locale.US keeps the decimal separator a dot even after the language test
         * changes the default locale, so (-6.2297, 106.8295) always gives "Jl. Uji
         * -6.2297,106.8295".
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.US);
            a.setAddressLine(0, String.format(Locale.US, "Jl. Uji %.4f,%.4f", lat, lng));
            return Collections.singletonList(a);
        }
    }

    /**
     * Runs before each test: grants the permissions the splash screen needs and places the device
     * at LAT/LNG so address screens have a position to geocode.
     */
    @Before
    public void device() {
        grantSplashPermissions();
        giveLocation(LAT, LNG);
    }

    /** A new verified customer (signed in with FCM token "tok"), stored in prefs as a login stores it. */
    private static Map<String, Object> loggedIn() throws IOException {
        String n = System.nanoTime() % 1_000_000_000L + "" + (++seq), api = server.url() + "/index.php/API/customerAPIService/";
        OkHttpClient http = new OkHttpClient();
        // Registers with password "lama123", which the password tests then use as the correct old
        // password.
        http.newCall(new Request.Builder().url(api + "register").post(new FormBody.Builder().add("nama", "Uji " + n)
                .add("email", "p" + n + "@uji.id").add("no_hp", "08" + n).add("password", "lama123").build()).build()).execute().close();
        // The activation code is read from the backend's customer record instead of an SMS, then
        // sent to activeAccount so the account counts as verified.
        Map<String, Object> c = server.customer("p" + n + "@uji.id");
        http.newCall(new Request.Builder().url(api + "activeAccount").post(new FormBody.Builder()
                .add("customer_id", (String) c.get("customer_id")).add("code_sms", (String) c.get("code")).build()).build()).execute().close();
        // Stores the token "tok" on the server; the logout test checks that logging out removes
        // it.
        http.newCall(new Request.Builder().url(api + "update_token").post(new FormBody.Builder()
                .add("customer_id", (String) c.get("customer_id")).add("token", "tok").build()).build()).execute().close();
        // Fills the session fields one by one so activities start signed in without passing
        // through LoginActivity.
        prefs().setLogin(true);
        prefs().setUserID((String) c.get("customer_id"));
        prefs().setFullName((String) c.get("name"));
        prefs().setPhone((String) c.get("handphone"));
        prefs().setEmail((String) c.get("email"));
        prefs().setPhoto((String) c.get("foto"));
        return c;
    }

    /** MainActivity on the Account tab; returns the tab's view. */
    private static View accountTab(MainActivity main) {
        // Switches tabs through the bottom bar, then searches the attached fragments for
        // AccountFragment. If the switch failed it throws at once instead of handing back a null
        // view.
        click(main, R.id.tvAccount);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AccountFragment) return f.getView();
        throw new AssertionError("no account tab");
    }

    /** Touches the view and returns the message of the dialog it leads to, once loading is over. */
    private static String tap(View root, int id) {
        // Clearing the dialog record first keeps the wait from matching a dialog left over from an
        // earlier tap.
        ShadowAlertDialog.reset();
        root.findViewById(id).performClick();
        // ProgressDialog is a subclass of AlertDialog, so without this check the loading spinner
        // shown during a request would count as the answer.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // String.valueOf yields "null" for a dialog without a message instead of throwing, so the
        // assertion reports the mismatch.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** A touch; ButterKnife takes the next one only after the main looper has run. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Running the main looper processes the posted click work; without it a second touch right
        // after would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /**
     * Presses the positive button of the latest dialog; callers use it right after tap, so that
     * dialog is the one whose message was checked.
     */
    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void editProfileWithNewPhotoUpdatesServerPrefsAndAccountTab() throws IOException {
        Map<String, Object> c = loggedIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View tab = accountTab(main);
        // The tab shows the name in upper case, phone and email as stored.
        assertEquals(((String) c.get("name")).toUpperCase(), text(tab, R.id.UserName));
        assertEquals(c.get("handphone"), text(tab, R.id.tvPhone));
        assertEquals(c.get("email"), text(tab, R.id.etEmail));
        click(tab, R.id.ivEditProfile);
        // Builds the editor from the intent the tab started, so any extras the tab passes reach
        // the screen as they would on a device.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, next(main, EditProfileActivity.class)).setup().get();
        assertEquals(c.get("name"), text(edit.getWindow().getDecorView(), R.id.etName));
        assertEquals(c.get("handphone"), text(edit.getWindow().getDecorView(), R.id.etTelpon));
        click(edit, R.id.ivLogo);
        // Tapping the logo starts an activity for result; answering it with an 8x8 bitmap in the
        // "data" extra gives the save a new photo to upload.
        IntentForResult pick = shadowOf(edit).peekNextStartedActivityForResult();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        type(edit, R.id.etName, "Nama Baru");
        // The customer id inside the number keeps the new phone unique across tests.
        type(edit, R.id.etTelpon, "0811" + c.get("customer_id") + "77");
        assertEquals("Profil berhasil diperbarui", tap(edit.getWindow().getDecorView(), R.id.btEdit));
        Map<String, Object> now = server.customer((String) c.get("email"));
        assertEquals("Nama Baru", now.get("name"));
        assertEquals("0811" + c.get("customer_id") + "77", now.get("handphone"));
        // The failure message is the new photo value; it must differ from the old one, proving the
        // upload replaced it on the server.
        assertTrue((String) now.get("foto"), !now.get("foto").equals(c.get("foto")));
        assertEquals(now.get("foto"), prefs().getPhoto());
        assertEquals("Nama Baru", prefs().getFullName());
        assertEquals(now.get("handphone"), prefs().getPhone());
        ok();
        // Confirming the success dialog closes the editor.
        assertTrue(edit.isFinishing());
        // A new MainActivity reads the name from prefs, so this shows the change outlives the edit
        // screen.
        assertEquals("NAMA BARU", text(accountTab(Robolectric.setupActivity(MainActivity.class)), R.id.UserName));
    }

    @Test
    public void editProfileShowsTheServerRefusalAndKeepsPrefs() throws IOException {
        Map<String, Object> c = loggedIn();
        // Opened directly, since prefs already hold the session the editor reads.
        EditProfileActivity edit = Robolectric.setupActivity(EditProfileActivity.class);
        // An email the backend refuses, so the save ends in the server's refusal message.
        type(edit, R.id.etEmail, "budi@mail.com");
        assertEquals("Email sudah dipakai akun lain", tap(edit.getWindow().getDecorView(), R.id.btEdit));
        // After the refusal neither prefs nor the server record change, and confirming the dialog
        // leaves the editor open.
        assertEquals(c.get("email"), prefs().getEmail());
        assertEquals(c.get("email"), server.customer((String) c.get("email")).get("email"));
        ok();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void changePasswordFromAccountTab() throws IOException {
        Map<String, Object> c = loggedIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Row that opens ChangePasswordActivity from the Account tab.
        click(accountTab(main), R.id.llUbahKataSandi);
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class, next(main, ChangePasswordActivity.class)).setup().get();
        type(a, R.id.etOldPassword, "lama123");
        type(a, R.id.etPassword, "baru456");
        type(a, R.id.etCofirmPassword, "baru456");
        assertEquals("Kata sandi berhasil diubah", tap(a.getWindow().getDecorView(), R.id.btChangePassword));
        // The backend keeps the password as sent, so the new value can be read back directly.
        assertEquals("baru456", server.customer((String) c.get("email")).get("password"));
        ok();
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePasswordChecksFieldsConfirmationAndOldPassword() throws IOException {
        Map<String, Object> c = loggedIn();
        ChangePasswordActivity a = Robolectric.setupActivity(ChangePasswordActivity.class);
        View v = a.getWindow().getDecorView();
        // With every field empty, validation lists each missing field on its own line in a single
        // dialog.
        assertEquals("Old password is required\nNew password is required\nConfirm password is required", tap(v, R.id.btChangePassword));
        type(a, R.id.etOldPassword, "lama123");
        type(a, R.id.etPassword, "baru456");
        // Differs from the new password only in case, which must already fail the confirmation
        // check.
        type(a, R.id.etCofirmPassword, "Baru456");
        assertEquals("Confirm password does not match", tap(v, R.id.btChangePassword));
        // Old password is now wrong while new and confirmation match, so the request reaches the
        // server and is refused there.
        type(a, R.id.etOldPassword, "keliru");
        type(a, R.id.etCofirmPassword, "baru456");
        assertEquals("Kata sandi lama salah", tap(v, R.id.btChangePassword));
        // The refusal leaves the stored password at its registered value and the screen open.
        assertEquals("lama123", server.customer((String) c.get("email")).get("password"));
        ok();
        assertFalse(a.isFinishing());
    }

    @Test
    public void officeAddressIsAddedThenDeletedWithItsCoordinates() throws IOException {
        Map<String, Object> c = loggedIn();
        // Empties Realm so no office address from an earlier test appears on the tab.
        Realm.getDefaultInstance().deleteAll();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View tab = accountTab(main);
        // With no office address, the row shows the add prompt and the delete icon is hidden.
        assertEquals("Add office address", text(tab, R.id.tvAlamatKantor));
        assertEquals(View.GONE, tab.findViewById(R.id.ivDeleteAlamatKantor).getVisibility());
        click(tab, R.id.llAlamatKantor);
        Intent add = next(main, AddAddressActivity.class);
        // The tab passes tipe_address "2" for the office and type_action "1" for adding; the home
        // edit test sees type_action "2" and deletion sends "3".
        assertEquals("2", add.getStringExtra("tipe_address"));
        assertEquals("1", add.getStringExtra("type_action"));
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        String street = String.format(Locale.US, "Jl. Uji %.4f,%.4f", LAT, LNG);
        // The street fills in only after geocoding, so the test waits for it.
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.tvStartLocation).equals(street));
        // The pin label follows the address type passed in tipe_address.
        assertEquals("SET KANTOR", text(a.getWindow().getDecorView(), R.id.tvPinCenterPoin));
        type(a, R.id.etNoteStart, "Lantai 3");
        assertEquals("Alamat berhasil disimpan", tap(a.getWindow().getDecorView(), R.id.btSave));
        ok();
        // The screen finishes after the confirmation, possibly on a later looper pass, so the test
        // waits.
        waitUntil(a::isFinishing);
        List<Map<String, Object>> saved = (List<Map<String, Object>>) server.customer((String) c.get("email")).get("address");
        assertEquals(1, saved.size());
        assertEquals("2", saved.get(0).get("tipe"));
        assertEquals(LNG, ((Number) saved.get(0).get("longitude")).doubleValue(), 1e-9);
        // The saved address also lands in Realm with the note typed on the screen.
        AddressCust stored = Realm.getDefaultInstance().where(AddressCust.class).equalTo("tipe", "2").findAll().get(0);
        assertEquals("Lantai 3", stored.getNote());

        // A new MainActivity shows the office address read back from local storage.
        main = Robolectric.setupActivity(MainActivity.class);
        tab = accountTab(main);
        assertEquals(street, text(tab, R.id.tvAlamatKantor));
        Map<String, String> sent = new HashMap<>();
        REST_Controller.AlisanAPI real = REST_Controller.CLIENT;
        // Wraps the client in a dynamic proxy that records the form map of each postAddAddress
        // call and forwards every call to the real client, so the delete still reaches the backend
        // while its fields are captured.
        REST_Controller.CLIENT = (REST_Controller.AlisanAPI) Proxy.newProxyInstance(REST_Controller.AlisanAPI.class.getClassLoader(),
                new Class<?>[]{REST_Controller.AlisanAPI.class}, (p, m, args) -> {
                    if (m.getName().equals("postAddAddress")) sent.putAll((Map<String, String>) args[0]);
                    return m.invoke(real, args);
                });
        assertEquals("Alamat berhasil dihapus", tap(tab, R.id.ivDeleteAlamatKantor));
        // Deletion goes through postAddAddress with type_action "3" and carries the stored
        // coordinates under the keys lattitude and longitude.
        assertEquals("3", sent.get("type_action"));
        assertEquals(LAT, Double.parseDouble(sent.get("lattitude")), 1e-9);
        assertEquals(LNG, Double.parseDouble(sent.get("longitude")), 1e-9);
        // The address is gone both on the server and in Realm.
        assertTrue(((List<?>) server.customer((String) c.get("email")).get("address")).isEmpty());
        assertTrue(Realm.getDefaultInstance().where(AddressCust.class).equalTo("tipe", "2").findAll().isEmpty());
        ok();
        // After confirming, the office row falls back to the add prompt.
        assertEquals("Add office address", text(tab, R.id.tvAlamatKantor));
    }

    @Test
    public void homeAddressEditNeedsAnAddressAndKeepsItsId() throws IOException {
        Map<String, Object> c = loggedIn();
        // Creates a home address (tipe_address "1", type_action "1") directly on the backend.
        okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/index.php/API/customerAPIService/add_address")
                .post(new FormBody.Builder().add("customer_id", (String) c.get("customer_id")).add("tipe_address", "1").add("type_action", "1")
                        .add("address", "Jl. Lama 1").add("lattitude", "-6.3").add("longitude", "106.9").add("note", "Pagar biru").build()).build()).execute();
        // Pulls the id out of the response body: a body containing "id":"42" reduces to 42; if
        // nothing matches, the whole body is kept.
        String id = r.body().string().replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        // Realm is cleared and then given the same address under the server id, so the tab and the
        // backend describe one record.
        Realm.getDefaultInstance().deleteAll();
        AddressCust home = new AddressCust();
        home.setIdAddress(id);
        home.setTipe("1");
        home.setAddress("Jl. Lama 1");
        home.setLattitude(-6.3);
        home.setLongitude(106.9);
        home.setNote("Pagar biru");
        Realm.getDefaultInstance().copyToRealmOrUpdate(home);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View tab = accountTab(main);
        assertEquals("Jl. Lama 1", text(tab, R.id.tvAlamatRumah));
        click(tab, R.id.llAlamatRumah);
        Intent edit = next(main, AddAddressActivity.class);
        // Tapping an existing address opens the screen in edit mode (type_action "2") with its id.
        assertEquals("2", edit.getStringExtra("type_action"));
        assertEquals(id, edit.getStringExtra("id_address"));
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        View v = a.getWindow().getDecorView();
        assertEquals("SET RUMAH", text(v, R.id.tvPinCenterPoin));
        assertEquals("Pagar biru", text(v, R.id.etNoteStart));
        // Clearing the street leaves nothing to save, so the save stops at "Address is required".
        click(v, R.id.ivClearStart);
        assertEquals("Address is required", tap(v, R.id.btSave));
        // The current-location button geocodes LAT/LNG again, refilling the street.
        click(a, R.id.ivCurrentLocation);
        String street = String.format(Locale.US, "Jl. Uji %.4f,%.4f", LAT, LNG);
        assertEquals(street, text(v, R.id.tvStartLocation));
        assertEquals("Alamat berhasil disimpan", tap(v, R.id.btSave));
        ok();
        waitUntil(a::isFinishing);
        List<Map<String, Object>> saved = (List<Map<String, Object>>) server.customer((String) c.get("email")).get("address");
        assertEquals(1, saved.size());
        // Still one record with the same id, so editing updated the address rather than adding
        // another.
        assertEquals(id, saved.get(0).get("id_address"));
        assertEquals(street, saved.get(0).get("address"));
        assertEquals(LNG, ((Number) saved.get(0).get("longitude")).doubleValue(), 1e-9);
        assertEquals(street, Realm.getDefaultInstance().where(AddressCust.class).equalTo("tipe", "1").findAll().get(0).getAddress());
    }

    @Test
    public void languageSwitchesBothWaysAndReopensTheAccountTab() throws IOException {
        loggedIn();
        // Starts from a known English default, since the test asserts how the default locale
        // changes.
        Locale.setDefault(Locale.ENGLISH);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View tab = accountTab(main);
        // The hint names the language currently in use.
        assertEquals("English", ((TextView) tab.findViewById(R.id.tvUbahBahasa)).getHint().toString());
        assertEquals("Orders|In progress|Log out", words(main, tab));
        // The preference ("1") and the default locale ("in") change as soon as the prompt is
        // shown, before it is confirmed.
        assertEquals("Ubah bahasa ke Bahasa Indonesia?", tap(tab, R.id.llUbahBahasa));
        assertEquals("1", prefs().getLanguage());
        assertEquals("in", Locale.getDefault().getLanguage());
        ok();
        // Confirming restarts MainActivity with position 3 so it reopens on the Account tab, and
        // finishes the old one.
        Intent restart = next(main, MainActivity.class);
        assertEquals(3, restart.getIntExtra("position", -1));
        assertTrue(main.isFinishing());
        main = start(restart);
        tab = accountTab(main);
        assertEquals("Pesanan|Dalam proses|Keluar", words(main, tab));
        assertEquals("Change the language to English?", tap(tab, R.id.llUbahBahasa));
        // Switching back stores "2" and the English locale.
        assertEquals("2", prefs().getLanguage());
        assertEquals("en", Locale.getDefault().getLanguage());
        ok();
        main = start(next(main, MainActivity.class));
        assertEquals("Orders|In progress|Log out", words(main, accountTab(main)));
    }

    /** MainActivity's Orders tab title, the Orders tab's first tab title and the Account tab's logout label. */
    private static String words(MainActivity main, View account) {
        // Finds the Orders tab's TabLayout inside OrdersFragment; the logout label is the first
        // child of llLogout. The three texts are joined with "|" so one assertion covers them all.
        TabLayout tabs = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof OrdersFragment) tabs = f.getView().findViewById(R.id.tabs);
        return text(main, R.id.tvOrders) + "|" + tabs.getTabAt(0).getText() + "|"
                + ((TextView) ((ViewGroup) account.findViewById(R.id.llLogout)).getChildAt(0)).getText();
    }

    @Test
    public void logoutClearsTheSessionAndRealmAndOpensLogin() throws IOException {
        Map<String, Object> c = loggedIn();
        // Set to English so the test can show that logout resets it to "1".
        prefs().setLanguage("2");
        // A Realm row keyed by the customer id, to check that logout empties local storage.
        AddressCust row = new AddressCust();
        row.setIdAddress("x" + c.get("customer_id"));
        row.setTipe("1");
        Realm.getDefaultInstance().copyToRealmOrUpdate(row);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The token is present on the server before logout.
        assertEquals("tok", server.customer((String) c.get("email")).get("token"));
        click(accountTab(main), R.id.llLogout);
        // Logout starts LoginActivity and finishes MainActivity.
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(prefs().getLogin());
        // Session fields become empty strings, the language returns to "1" and the server token is
        // removed.
        assertEquals("", prefs().getUserID());
        assertEquals("", prefs().getEmail());
        assertEquals("", prefs().getFullName());
        assertEquals("1", prefs().getLanguage());
        assertTrue(Realm.getDefaultInstance().where(AddressCust.class).findAll().isEmpty());
        assertNull(server.customer((String) c.get("email")).get("token"));
    }
}
