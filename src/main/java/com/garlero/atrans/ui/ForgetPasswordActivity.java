/*
 * Sends a password reset request for the typed email. A button click checks that the field is not
 * empty, posts the email with the language and key fields, and shows the server's reply in a
 * dialog. Only status 1 ties the dialog's OK button to closing the activity. Other statuses, HTTP
 * errors and failures leave the screen open so the user can try again.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.UtilsDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to reset the password of the typed email and shows its answer. The screen closes
 * when the user confirms a successful answer.
 */
public class ForgetPasswordActivity extends ActivityFramework {
    @BindView(R.id.emailForgot)
    EditText emailForgot;
    @BindView(R.id.btForgot)
    Button btForgot;

    /**
     * Handed back to UtilsDialog.showLoading on each click, which returns the dialog to show.
     */
    ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initHeader(mActivity);
    }

    @OnClick(R.id.btForgot)
    public void btForgot() {
        String email = emailForgot.getText().toString();

        // Only an empty field is caught here; any other text, spaces included, is sent as typed.
        if (email.isEmpty()) {
            String msg = UtilsDialog.validateEditTextRequired(mActivity, emailForgot);
            UtilsDialog.showBasicDialog(mActivity, "OK", msg).show();
            return;
        }

        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_KEY_SIGNATURE");
        params.put("key_id", "YOUR_KEY_ID");
        REST_Controller.CLIENT.postForgetPass(params).enqueue(new Callback<ApiBasic>() {
            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {
                    // Any status other than exactly 1 counts as a refusal: its message is shown
                    // and the screen stays open.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                        return;
                    }

                    pDialog.dismiss();
                    AlertDialog alertDialog = UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage());
                    alertDialog.show();
                    // getButton returns the button only after show, so the listener is set
                    // afterwards. It replaces the dialog's own button handler, so OK finishes the
                    // activity instead of just closing the dialog.
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    // Non-2xx responses: ErrorUtils turns the error body into an ApiBasic for its
                    // message.
                    ApiBasic error = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {
                // Network or conversion failures: the throwable's text is parsed for a message to
                // show.
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }
}
