/*
 * Shows the login form, lets the user toggle password visibility, and opens the registration or
 * password-reset screens. On submit it first checks that both fields are filled. It then builds a
 * form map from the typed credentials, the stored language and the Firebase token, and posts it
 * through REST_Controller.CLIENT behind a progress dialog. Every path of the asynchronous callback
 * dismisses that dialog. A status of 1 marks the session logged in, stores the profile and moves
 * on to SplashScreenActivity; a status mapping of "-4" stores the profile and moves to
 * verification; any other answer shows the server's message.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.custom_ui.TextViewFA;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiLogin;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends ActivityFramework {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.etUserId)
    EditText etUserId;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.ivPassword)
    TextViewFA ivPassword;

    @BindView(R.id.btLogin)
    Button btLogin;

    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;

    /**
     * Uses request code 903, the same code given to every screen this activity starts, so results
     * cannot be told apart by code.
     */
    @OnClick(R.id.tvForgetPassword)
    public void tvForgetPassword() {
        Intent mIntent = new Intent(mActivity, ForgetPasswordActivity.class);
        startActivityForResult(mIntent, 903);

        System.out.println("Porget Password 2");
    }

    @OnClick(R.id.btRegis)
    public void btRegis() {
        Intent mIntent = new Intent(mActivity, RegistrationActivity.class);
        startActivityForResult(mIntent, 903);
    }

    ProgressDialog pDialog;
    Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initRealm();

        // Scales the logo to half the display width minus 100 pixels, and the height of 0 lets
        // Picasso keep the aspect ratio. For example, a 1080-pixel-wide display gives 540 - 100 =
        // 440 pixels.
        Picasso.with(mActivity)
                .load(R.drawable.ic_logo)
                .resize((Utils.getDisplayWidth(mActivity) / 2) - 100, 0)
                .placeholder(R.drawable.ic_logo)
                .into(ivLogo);

    }

    @OnClick(R.id.ivPassword)
    public void ivPassword() {
        // The identity comparison works because both transformation methods are singletons from
        // getInstance(). Any state other than HideReturns, including the layout's initial one,
        // counts as hidden, so the tap reveals the text.
        if (etPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Stores the customer of a login answer, which the main screen's tabs read. The email stored
     * is the typed user id, not a field from the response.
     */
    private void storeProfile(ApiLogin respon, String userId) {
        // The numeric customer id is stored as text, so 42 becomes "42".
        SharedPreferencesProvider.getInstance(mActivity).setUserID(String.valueOf(respon.getCustomerId()));
        SharedPreferencesProvider.getInstance(mActivity).setFullName(respon.getName());
        SharedPreferencesProvider.getInstance(mActivity).setPhone(respon.getHandphone());
        SharedPreferencesProvider.getInstance(mActivity).setEmail(userId);
        SharedPreferencesProvider.getInstance(mActivity).setPhoto(respon.getFoto());
        SharedPreferencesProvider.getInstance(mActivity).setCompanyId(respon.getCompanyId());
    }

    @OnClick(R.id.btLogin)
    public void btLogin() {
        String userId = etUserId.getText().toString();
        String password = etPassword.getText().toString();

        // A blank field stops here, before any request or loading dialog starts. The dialog text
        // comes from UtilsDialog.validateEditTextRequired, which is given both fields.
        if (userId.isEmpty() || password.isEmpty()) {
            String message = UtilsDialog.validateEditTextRequired(mActivity, etUserId, etPassword);
            UtilsDialog.showBasicDialog(mActivity, "OK", message).show();
            return;
        }

        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("username", userId);
        params.put("password", password);
        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        // getToken() returns null until Firebase has issued a token, in which case the map carries
        // a null token.
        params.put("token", FirebaseInstanceId.getInstance().getToken());
        params.put("device_os", "1");
        params.put("key_signature", "YOUR_KEY_SIGNATURE");
        params.put("key_id", "123");

        // showLoading receives the current pDialog and its result replaces it; the callback later
        // dismisses whichever dialog this field holds when it runs.
        pDialog = UtilsDialog.showLoading(LoginActivity.this, pDialog);
        pDialog.show();

        // enqueue runs the request off the main thread, while Retrofit on Android delivers both
        // callbacks on the main thread, so the dialogs and activity starts below run there.
        REST_Controller.CLIENT
                .postLogin(params)
                .enqueue(new Callback<ApiLogin>() {
                    @Override
                    public void onResponse(Call<ApiLogin> call, Response<ApiLogin> response) {
                        if (response.isSuccessful()) {
                            // The two bounds accept only a status of exactly 1; values such as 0,
                            // 2 or -4 fall through to the else branch.
                            if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                                pDialog.dismiss();
                                ApiLogin respon = response.body();
                                SharedPreferencesProvider.getInstance(mActivity).setStatus(String.valueOf(respon.getStatus()));
                                SharedPreferencesProvider.getInstance(mActivity).setLogin(true);
                                storeProfile(respon, userId);


                                // finish() removes the login screen from the back stack, so Back
                                // from the next screen does not return here.
                                Intent mIntent = new Intent(mActivity, SplashScreenActivity.class);
                                startActivityForResult(mIntent, 903);
                                finish();
                            } else {
                                // The dialog is closed before branching, so neither the
                                // verification path nor the message path leaves a spinner on
                                // screen.
                                pDialog.dismiss();
                                // "-4" means the account still has to be verified
                                if (response.body().getStatusMapping().equals("-4")) {
                                    // This path stores the profile but neither the status nor the
                                    // login flag, so the session is not marked as logged in.
                                    storeProfile(response.body(), userId);
                                    Intent mIntent = new Intent(mActivity, VerifikasiAccountActivity.class);
                                    startActivityForResult(mIntent, 903);
                                    finish();
                                } else {
                                    // Any other status shows the server's message and keeps the
                                    // form filled for another attempt.
                                    UtilsDialog.showBasicDialog(LoginActivity.this, "OK", response.body().getMessage()).show();
                                }

                            }

                        } else {
                            // A non-2xx answer has no ApiLogin body, so ErrorUtils parses the
                            // error body into ApiBasic to get a message.
                            ApiBasic error = ErrorUtils.parseError(response, LoginActivity.this);
                            UtilsDialog.showBasicDialog(LoginActivity.this, "OK", error.getMessage()).show();
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiLogin> call, Throwable t) {
                        // Network failures and conversion errors arrive here; the throwable's
                        // toString() text is passed to ErrorUtils.parseError and the resulting
                        // message is shown.
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(LoginActivity.this, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
                    }
                });


    }
}
