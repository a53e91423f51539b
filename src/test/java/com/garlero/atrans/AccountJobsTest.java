/*
 * Drives the login, registration, forgotten-password and SMS verification screens under
 * Robolectric against the inherited test server. The tests check both what each screen stores in
 * prefs() and what the server records. The helpers create a customer, fill fields and read back
 * the resulting dialog message, and codeThroughSplashToAccountTab carries a verification intent
 * through to MainActivity. Tests that need an unverified account register a new one each time with
 * unique digits, so they don't depend on each other's accounts.
 */
package com.garlero.atrans;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.garlero.atrans.ui.ForgetPasswordActivity;
import com.garlero.atrans.ui.LoginActivity;
import com.garlero.atrans.ui.MainActivity;
import com.garlero.atrans.ui.RegistrationActivity;
import com.garlero.atrans.ui.SplashScreenActivity;
import com.garlero.atrans.ui.VerifikasiAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-5: log in, register, reset a forgotten password, verify the account with its SMS code. */
public class AccountJobsTest extends AppTest {

    /**
     * Appended to the clock digits, so that two calls with the same nanoTime remainder still give
     * different e-mails and phones.
     */
    private static int seq;

    /** A customer registered on the server (unverified), as the registration screen would leave it. */
    private static Map<String, Object> registered() throws IOException {
        // n is the nanoTime remainder followed by the counter. For example, a remainder of
        // 123456789 with seq 2 gives "1234567892", and n then builds the name, e-mail and phone.
        String n = System.nanoTime() % 1_000_000_000L + "" + (++seq);
        // The response is closed unread. The outcome is learned by looking the e-mail up on the
        // server, so a failed registration shows up as a null customer.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/index.php/API/customerAPIService/register")
                .post(new FormBody.Builder().add("nama", "Uji " + n).add("email", "a" + n + "@uji.id")
                        .add("no_hp", "08" + n).add("password", "lama123").build()).build()).execute().close();
        return server.customer("a" + n + "@uji.id");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Touches the view and returns the message of the dialog it leads to, once loading is over. */
    private static String tap(Activity a, int id) {
        // Clearing the shadow's record first means the wait below can't be met by a dialog left
        // over from an earlier tap.
        ShadowAlertDialog.reset();
        a.findViewById(id).performClick();
        // ProgressDialog extends AlertDialog, so the loading dialog would count as latest. The
        // wait skips it until the result dialog takes its place.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // The shadow gives the message as a CharSequence, hence String.valueOf.
        return String.valueOf(shadowOf(d).getMessage());
    }

    /**
     * Types the customer's SMS code on the verification screen, runs the splash that it opens into
     * MainActivity and checks the Account tab's name and e-mail.
     */
    private static void codeThroughSplashToAccountTab(Intent verification, Map<String, Object> c) {
        VerifikasiAccountActivity v = start(verification);
        type(v, R.id.pin_hidden_edittext, (String) c.get("code"));
        v.findViewById(R.id.btSendConfirmation).performClick();
        grantSplashPermissions();
        // Read inside out: the intent v started for the splash is started, then the intent the
        // splash started for MainActivity is started.
        MainActivity main = start(next(start(next(v, SplashScreenActivity.class)), MainActivity.class));
        click(main.findViewById(R.id.tvAccount));
        // The Account tab shows the name in capitals, so the registered name is upper-cased before
        // the comparison.
        assertEquals(((String) c.get("name")).toUpperCase(), text(main, R.id.UserName));
        assertEquals(c.get("email"), text(main, R.id.etEmail));
    }

    @Test
    public void loginStoresTheProfileAndRunsTheSplash() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.etUserId, "budi@mail.com");
        type(a, R.id.etPassword, "rahasia123");
        a.findViewById(R.id.btLogin).performClick();
        next(a, SplashScreenActivity.class);
        assertTrue(a.isFinishing());
        // These values are those of the fixed test customer the server answers with; login copies
        // each one into prefs.
        assertTrue(prefs().getLogin());
        assertEquals("1", prefs().getUserID());
        assertEquals("Budi Santoso", prefs().getFullName());
        assertEquals("081234567890", prefs().getPhone());
        assertEquals("budi@mail.com", prefs().getEmail());
        assertEquals("1", prefs().getStatus());
        assertTrue(prefs().getPhoto().endsWith("/img/customer-1.png"));
    }

    @Test
    public void loginChecksFieldsAndShowsTheServerMessage() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // Both fields are empty, so there is one line per empty field, in field order, joined by a
        // newline.
        assertEquals("E-mail or phone is required\nPassword is required", tap(a, R.id.btLogin));
        type(a, R.id.etUserId, "budi@mail.com");
        type(a, R.id.etPassword, "salah");
        assertEquals("Email atau kata sandi salah", tap(a, R.id.btLogin));
        // A refused login starts no activity and leaves the login flag false.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(prefs().getLogin());
    }

    @Test
    public void unverifiedLoginOpensVerificationWithTheCustomerId() throws IOException {
        // A fresh unverified account, so the code can be used up without affecting the fixed
        // customer.
        Map<String, Object> c = registered();
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.etUserId, (String) c.get("email"));
        type(a, R.id.etPassword, "lama123");
        a.findViewById(R.id.btLogin).performClick();
        Intent verification = next(a, VerifikasiAccountActivity.class);
        assertTrue(a.isFinishing());
        // The id is stored while the login flag stays false; the verification tests below set this
        // same pref by hand before opening the screen.
        assertEquals(c.get("customer_id"), prefs().getUserID());
        assertFalse(prefs().getLogin());
        codeThroughSplashToAccountTab(verification, c);
    }

    @Test
    public void registerSendsTheFormAndOpensVerification() {
        RegistrationActivity a = Robolectric.setupActivity(RegistrationActivity.class);
        // The e-mail and phone share the digits n, so the new customer can be found on the server
        // by e-mail afterwards.
        String n = String.valueOf(System.nanoTime() % 1_000_000_000L);
        type(a, R.id.etName, "Rina Baru");
        type(a, R.id.etEmail, "r" + n + "@uji.id");
        type(a, R.id.etTelpon, "089" + n);
        type(a, R.id.etPassword, "kunci99");
        type(a, R.id.etCofirmPassword, "kunci99");
        a.findViewById(R.id.btRegister).performClick();
        Intent verification = next(a, VerifikasiAccountActivity.class);
        Map<String, Object> c = server.customer("r" + n + "@uji.id");
        assertEquals("Rina Baru", c.get("name"));
        assertEquals("089" + n, c.get("handphone"));
        assertEquals("kunci99", c.get("password"));
        // The server's verified value is a Boolean object, so it is compared with false through
        // assertEquals.
        assertEquals(false, c.get("verified"));
        assertEquals(c.get("customer_id"), prefs().getUserID());
        assertFalse(prefs().getLogin());
        codeThroughSplashToAccountTab(verification, c);
    }

    @Test
    public void registerChecksFieldsConfirmationAndDuplicates() {
        RegistrationActivity a = Robolectric.setupActivity(RegistrationActivity.class);
        type(a, R.id.etName, "Dua Kali");
        // Name is filled in, so only the other four required fields are listed, in form order.
        assertEquals("Email is required\nMobile number is required\nPassword is required\nConfirm password is required", tap(a, R.id.btRegister));
        type(a, R.id.etEmail, "budi@mail.com");
        type(a, R.id.etTelpon, "0877000111");
        type(a, R.id.etPassword, "kunci99");
        type(a, R.id.etCofirmPassword, "kunci98");
        // Once no field is empty, the mismatch is reported by itself and nothing is registered.
        assertEquals("Confirm password does not match", tap(a, R.id.btRegister));
        type(a, R.id.etCofirmPassword, "kunci99");
        // This e-mail belongs to the fixed test customer, so the server refuses the form as a
        // duplicate.
        assertEquals("Email atau nomor telepon sudah terdaftar", tap(a, R.id.btRegister));
        assertNull(shadowOf(a).getNextStartedActivity());
        // The lookup by this form's phone shows that no customer was created from it.
        assertNull(server.customer("0877000111"));
    }

    @Test
    public void forgotPasswordShowsTheServerAnswerAndCloses() {
        ForgetPasswordActivity a = Robolectric.setupActivity(ForgetPasswordActivity.class);
        assertEquals("Email is required", tap(a, R.id.btForgot));
        type(a, R.id.emailForgot, "tidak.ada@uji.id");
        assertEquals("Email tidak terdaftar", tap(a, R.id.btForgot));
        // Pressing the positive button after the error leaves the screen open; after the success
        // message the same button finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(a.isFinishing());
        type(a, R.id.emailForgot, "budi@mail.com");
        assertEquals("Petunjuk mengatur ulang kata sandi telah dikirim ke budi@mail.com", tap(a, R.id.btForgot));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void verificationCodeActivatesTheAccountAndRunsTheSplash() throws IOException {
        Map<String, Object> c = registered();
        // The screen needs the stored user id, which is set here as login or registration would
        // leave it.
        prefs().setUserID((String) c.get("customer_id"));
        VerifikasiAccountActivity a = Robolectric.setupActivity(VerifikasiAccountActivity.class);
        type(a, R.id.pin_hidden_edittext, (String) c.get("code"));
        // The hidden field's text is spread over the visible boxes, and the fourth box holds the
        // code from index 3 on; for example, a code of 4821 leaves 1 there.
        assertEquals(((String) c.get("code")).substring(3), ((EditText) a.findViewById(R.id.pin_forth_edittext)).getText().toString());
        a.findViewById(R.id.btSendConfirmation).performClick();
        next(a, SplashScreenActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(prefs().getLogin());
        assertEquals("1", prefs().getStatus());
        assertEquals(true, server.customer((String) c.get("email")).get("verified"));
    }

    @Test
    public void wrongCodeIsRefusedAndResendIsThrottled() throws IOException {
        Map<String, Object> c = registered();
        prefs().setUserID((String) c.get("customer_id"));
        VerifikasiAccountActivity a = Robolectric.setupActivity(VerifikasiAccountActivity.class);
        // A code that can't match: 0000, unless that happens to be the real code, in which case
        // 1111.
        String wrong = c.get("code").equals("0000") ? "1111" : "0000";
        type(a, R.id.pin_hidden_edittext, wrong);
        assertEquals("Kode verifikasi salah", tap(a, R.id.btSendConfirmation));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(prefs().getLogin());
        // The resend message names the customer's phone, and the resend empties both the hidden
        // field and the visible boxes.
        assertEquals("Kode verifikasi baru telah dikirim ke " + c.get("handphone"), tap(a, R.id.tvResendCode));
        assertEquals("", ((EditText) a.findViewById(R.id.pin_hidden_edittext)).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.pin_first_edittext)).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // A second resend straight after the first is refused with the wait message, which still
        // shows the full 60 seconds.
        assertEquals("You can resend code in 60 second", tap(a, R.id.tvResendCode));
        a.findViewById(R.id.tvCancel).performClick();
        // Cancel goes back to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
