/*
 * Collects a new customer's details, lets the user pick and preview a profile photo if they want
 * one, and posts everything as a multipart form. onActivityResult stores the photo path in myFile,
 * and btRegister reads it later, so a photo counts only if it was picked before the register tap.
 * The required-field and password-match checks run before any network call. On status 1 the
 * returned id and the entered profile fields are saved to SharedPreferencesProvider, and the
 * verification screen replaces this one.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiRegis;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;
import com.garlero.atrans.utils.camera.ImagePicker;
import com.garlero.atrans.utils.image.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new customer with name, email, phone, password and an optional photo, sent as a
 * multipart form. The returned customer id is stored for VerifikasiAccountActivity, which opens
 * next.
 */
public class RegistrationActivity extends ActivityFramework {
    /**
     * Request code of the picker intent, checked in onActivityResult.
     */
    private static final int PICK_IMAGE_ID = 234;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etTelpon)
    EditText etTelpon;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etCofirmPassword)
    EditText etCofirmPassword;
    @BindView(R.id.btRegister)
    Button btRegister;

    ProgressDialog pDialog;
    /**
     * File name handed to the picker; it is generated again on each tap on the photo.
     */
    String filename;
    /**
     * Path of the picked image; while it is null, no photo part is sent.
     */
    String myFile = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        initHeader(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Same as EditProfileActivity: the picker stores the path, the crop result (6709) shows it.
        switch (requestCode) {
            case PICK_IMAGE_ID:
                if (resultCode == RESULT_OK) {
                    // Only a successful pick replaces the stored path, so cancelling keeps an
                    // earlier photo.
                    myFile = ImagePicker.getImageFromResult(this, resultCode, imageReturnedIntent);
                }
                break;
            case 6709:
                // The preview comes from the crop result and uses the path that the earlier pick
                // stored.
                previewMedia(myFile);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ivLogo)
    public void ivLogo() {
        // There is no user id yet, so the file name is only the generated key.
        filename = Utils.generatePrimaryKey() + ".jpg";
        startActivityForResult(ImagePicker.getPickImageIntent(this, filename), PICK_IMAGE_ID);
    }

    /**
     * Loads the local file into ivLogo at 300×300, center-cropped and rounded with
     * RoundedTransformation(300, 4). Paths that Utils.convertIsNull turns into "" are skipped.
     */
    private void previewMedia(String pathMedia) {
        if (!Utils.convertIsNull(pathMedia).equals("")) {
            Picasso.with(this)
                    .load(new File(pathMedia))
                    .resize(300, 300).transform(new RoundedTransformation(300, 4))
                    .centerCrop().into(ivLogo);
        }
    }

    @OnClick(R.id.btRegister)
    public void btRegister() {
        final String name = etName.getText().toString();
        final String email = etEmail.getText().toString();
        final String phone = etTelpon.getText().toString();
        String password = etPassword.getText().toString();
        String passwordConfirm = etCofirmPassword.getText().toString();

        // Any empty field stops the request; validateEditTextRequired builds the dialog text from
        // the five fields.
        if (name.isEmpty() || email.isEmpty() || phone.isEmpty() || password.isEmpty() || passwordConfirm.isEmpty()) {
            String msg = UtilsDialog.validateEditTextRequired(mActivity, new EditText[] {etName, etEmail, etTelpon, etPassword, etCofirmPassword});
            UtilsDialog.showBasicDialog(mActivity, "OK", msg).show();
            return;
        }

        // Exact string comparison; the message is the confirm field's hint followed by
        // regis_not_match.
        if (!password.equals(passwordConfirm)) {
            UtilsDialog.showBasicDialog(mActivity, "OK", etCofirmPassword.getHint() + " " + mActivity.getResources().getString(R.string.regis_not_match)).show();
            return;
        }

        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        // Each text value becomes a text/plain part, and the map keys are the form field names.
        Map<String, RequestBody> formMap = new HashMap<>();
        formMap.put("nama", RequestBody.create(MediaType.parse("text/plain"), name));
        formMap.put("email", RequestBody.create(MediaType.parse("text/plain"), email));
        formMap.put("no_hp", RequestBody.create(MediaType.parse("text/plain"), phone));
        formMap.put("password", RequestBody.create(MediaType.parse("text/plain"), password));
        // The photo part is sent only when one was picked, with the same part name as edit_profile.
        if (myFile != null) {
            File file = new File(myFile);
            // The key holds the part name and a filename of pp.jpg, and the file body is typed
            // image/jpg.
            formMap.put("userfile\"; filename=\"pp.jpg\"", RequestBody.create(MediaType.parse("image/jpg"), file));
        }
        formMap.put("language", RequestBody.create(MediaType.parse("text/plain"), SharedPreferencesProvider.getInstance(mActivity).getLanguage()));
        formMap.put("key_signature", RequestBody.create(MediaType.parse("text/plain"), "YOUR_KEY_SIGNATURE"));
        formMap.put("key_id", RequestBody.create(MediaType.parse("text/plain"), "YOUR_KEY_ID"));
        REST_Controller.CLIENT.postRegister(formMap).enqueue(new Callback<ApiRegis>() {
            @Override
            public void onResponse(Call<ApiRegis> call, Response<ApiRegis> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        // The account is not verified yet, so login stays false; the verification
                        // screen sends this id and logs in.
                        SharedPreferencesProvider.getInstance(mActivity).setUserID(String.valueOf(response.body().getCustomerId()));
                        SharedPreferencesProvider.getInstance(mActivity).setFullName(name);
                        SharedPreferencesProvider.getInstance(mActivity).setPhone(phone);
                        SharedPreferencesProvider.getInstance(mActivity).setEmail(email);
                        // The stored photo is the value returned by the server, not the local file
                        // path.
                        SharedPreferencesProvider.getInstance(mActivity).setPhoto(response.body().getFoto());
                        // finish right after the start takes the registration screen off the back
                        // stack once verification opens.
                        Intent mIntent = new Intent(mActivity, VerifikasiAccountActivity.class);
                        startActivityForResult(mIntent, 903);
                        finish();
                    } else {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    }
                } else {
                    // The error body is parsed into ApiBasic for its message; the alert shows
                    // before the loading dialog closes.
                    final ApiBasic hasil = ErrorUtils.parseError(response, mActivity);
                    AlertDialog alertDialog = UtilsDialog.showBasicDialog(mActivity, "OK", hasil.getMessage());
                    alertDialog.show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiRegis> call, Throwable t) {
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }
}
