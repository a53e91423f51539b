/*
 * Drives the account-verification screen: the user types a four-digit SMS code, sends it to
 * confirm the account, or asks for a new code. Input goes only into mPinHiddenEditText;
 * onTextChanged mirrors each character into one of four visible boxes, onKey handles delete, and
 * onFocusChange sends any tap on a box back to the hidden field. btSendConfirmation posts
 * customer_id and the hidden field's text, and on status 1 marks the user logged in and moves to
 * SplashScreenActivity. tvResendCode requests a new code and, after a successful send, blocks
 * repeat requests for 60 seconds through flag_resend.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifikasiAccountActivity extends ActivityFramework implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {

    @BindView(R.id.pin_layout)
    LinearLayout pinLayout;
    /**
     * The four visible boxes only display characters; each holds at most the one character that
     * onTextChanged writes for its position.
     */
    @BindView(R.id.pin_first_edittext)
    EditText pinFirstEdittext;
    @BindView(R.id.pin_second_edittext)
    EditText pinSecondEdittext;
    @BindView(R.id.pin_third_edittext)
    EditText pinThirdEdittext;
    @BindView(R.id.pin_forth_edittext)
    EditText pinForthEdittext;

    @BindView(R.id.btSendConfirmation)
    Button btSendConfirmation;
    @BindView(R.id.tvResendCode)
    TextView tvResendCode;
    /**
     * Single real input for the code; its whole text, of any length, is what btSendConfirmation
     * sends as code_sms.
     */
    @BindView(R.id.pin_hidden_edittext)
    EditText mPinHiddenEditText;

    public Timer myTimer;
    ProgressDialog pDialog;
    /**
     * 1 while a resend is blocked, 0 otherwise; it is set only after a successful resend and
     * cleared by a delayed task 60 seconds later.
     */
    int flag_resend = 0;

    final Timer timer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifikasi_account);
        ButterKnife.bind(this);
        setPINListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the timer's thread, which would otherwise outlive the screen.
        timer.cancel();
    }

    /**
     * The hidden field gets the text watcher and key listener that keep the boxes in step, while
     * the boxes get the focus listener that redirects them to it.
     */
    private void setPINListeners() {
        mPinHiddenEditText.addTextChangedListener(this);
        pinFirstEdittext.setOnFocusChangeListener(this);
        pinSecondEdittext.setOnFocusChangeListener(this);
        pinThirdEdittext.setOnFocusChangeListener(this);
        pinForthEdittext.setOnFocusChangeListener(this);
        pinFirstEdittext.setOnKeyListener(this);
        pinFirstEdittext.setOnKeyListener(this);
        pinFirstEdittext.setOnKeyListener(this);
        pinFirstEdittext.setOnKeyListener(this);
        pinFirstEdittext.setOnKeyListener(this);
        mPinHiddenEditText.setOnKeyListener(this);
    }

    // Each visible digit box hands focus over to the hidden input that holds the whole code
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.pin_first_edittext:
                if (hasFocus) {
                    // Focus moves to the hidden field before the keyboard is requested, because
                    // showSoftInput acts on the view that holds input focus.
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;

            case R.id.pin_second_edittext:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;

            case R.id.pin_third_edittext:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;

            case R.id.pin_forth_edittext:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;

            default:
                break;
        }

    }

    /**
     * On key-down of delete in the hidden field, clears the box for the last character, then drops
     * that character from the hidden text; every other key or view returns false and keeps default
     * handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.pin_hidden_edittext:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Example: with hidden text "1234" the fourth box is cleared, then the
                        // text becomes "123"; onTextChanged runs on that change and rewrites the
                        // third box as "3".
                        if (mPinHiddenEditText.getText().length() == 4)
                            pinForthEdittext.setText("");
                        else if (mPinHiddenEditText.getText().length() == 3)
                            pinThirdEdittext.setText("");
                        else if (mPinHiddenEditText.getText().length() == 2)
                            pinSecondEdittext.setText("");
                        else if (mPinHiddenEditText.getText().length() == 1)
                            pinFirstEdittext.setText("");

                        // The length check keeps an empty field at empty, so delete on no input
                        // changes nothing but is still consumed.
                        if (mPinHiddenEditText.length() > 0)
                            mPinHiddenEditText.setText(mPinHiddenEditText.getText().subSequence(0, mPinHiddenEditText.length() - 1));

                        // Returning true consumes the event, so the default delete does not remove
                        // a second character.
                        return true;
                    }

                    // Non-delete keys, such as digits, reach the final return false and are typed
                    // into the hidden field as usual.
                    break;

                default:
                    return false;
            }
        }

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Writes the newest character into the box matching the new length and clears every box after
     * it, so the boxes follow both typing and trimming.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // On empty text only the first box is cleared; the others were already emptied when the
        // text went down to one character.
        if (s.length() == 0)
            pinFirstEdittext.setText("");
        else if (s.length() == 1) {
            pinFirstEdittext.setText("" + s.charAt(0));
            pinSecondEdittext.setText("");
            pinThirdEdittext.setText("");
            pinForthEdittext.setText("");
        } else if (s.length() == 2) {
            // Example: typing "7" then "3" gives s = "73", so the second box shows "3" and the
            // third and fourth are cleared.
            pinSecondEdittext.setText("" + s.charAt(1));
            pinThirdEdittext.setText("");
            pinForthEdittext.setText("");
        } else if (s.length() == 3) {
            pinThirdEdittext.setText("" + s.charAt(2));
            pinForthEdittext.setText("");
        } else if (s.length() == 4) {
            // Text longer than four characters matches no branch and leaves the boxes unchanged.
            pinForthEdittext.setText("" + s.charAt(3));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Makes the field focusable in both modes before requesting focus, so the request can succeed
     * even if the layout declared it unfocusable; a null field is ignored.
     */
    public static void setFocus(EditText editText) {
        if (editText == null)
            return;

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Opens the keyboard for the given field; a null field is ignored.
     */
    public void showSoftKeyboard(EditText editText) {
        if (editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Posts customer_id from stored preferences and the hidden field's code while a loading dialog
     * is shown; every response path dismisses that dialog.
     */
    @OnClick(R.id.btSendConfirmation)
    public void btSendConfirmation() {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID());
        params.put("code_sms", mPinHiddenEditText.getText().toString());

        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        REST_Controller.CLIENT.postActiveAccount(params).enqueue(new Callback<ApiBasic>() {
            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {
                    // The two bounds together accept only a status of exactly 1; any other status
                    // shows the server's message and keeps the user on this screen.
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        // Stores status "1" and login true before leaving, so later screens read
                        // the account as active and signed in.
                        SharedPreferencesProvider.getInstance(mActivity).setStatus("1");
                        SharedPreferencesProvider.getInstance(mActivity).setLogin(true);
                        Intent intent = new Intent(mActivity, SplashScreenActivity.class);
                        startActivityForResult(intent, 903);
                        // Finishing after the launch removes this screen from the back stack.
                        finish();
                    } else {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    }
                } else {
                    // For a non-2xx reply, the message comes from ErrorUtils parsing the error
                    // response.
                    ApiBasic error = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {
                pDialog.dismiss();
                // For a request that never got a reply, the message comes from ErrorUtils parsing
                // the throwable's string form.
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * Asks the server to send a new code for the stored customer_id, unless a resend happened less
     * than 60 seconds earlier.
     */
    @OnClick(R.id.tvResendCode)
    public void tvResendCode() {
        // While blocked, only a notice is shown and no request is made.
        if (flag_resend == 1) {
            UtilsDialog.showBasicDialog(mActivity, "OK", "You can resend code in 60 second").show();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID());

        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        REST_Controller.CLIENT.postSendCode(params).enqueue(new Callback<ApiBasic>() {
            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {
                    UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    pinForthEdittext.setText("");
                    pinThirdEdittext.setText("");
                    pinSecondEdittext.setText("");
                    pinFirstEdittext.setText("");
                    // The hidden field is cleared last; its text watcher then sees length 0, so
                    // the code entry starts empty.
                    mPinHiddenEditText.setText("");
                    // The block starts only after a successful send, so a failed request can be
                    // retried at once; the Handler clears it after 60000 ms.
                    flag_resend = 1;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flag_resend = 0;
                        }
                    }, 60000);
                    pDialog.dismiss();
                } else {
                    ApiBasic error = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * Opens the login screen without finishing this one, so back returns here.
     */
    @OnClick(R.id.tvCancel)
    public void tvCancel() {
        startActivityForResult(new Intent(mActivity, LoginActivity.class), 903);
    }
}
