/*
 * Shows the signed-in user's profile and the addresses stored under tipe "1" and "2", and sends
 * each tap either to another screen or to a server call. Profile text comes from
 * SharedPreferencesProvider and addresses from the AddressCust table in mRealm. iniPersonalData
 * redraws both on every onStart and after a delete. Screen launches share request code 903. Logout
 * and address delete each post a string map through REST_Controller and show a loading dialog held
 * in pDialog until the callback runs. onCreateView binds the views and calls initRealm before any
 * click handler or onStart can touch them.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.FragmentFramework;
import com.garlero.atrans.retrofit.object.AddressCust;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.UtilsDialog;
import com.garlero.atrans.utils.image.RoundedTransformation;
import com.garlero.atrans.utils.language.LocaleHelper;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountFragment extends FragmentFramework {
    @BindView(R.id.UserName)
    TextView UserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etEmail)
    TextView tvEmail;
    @BindView(R.id.tvUbahBahasa)
    TextView tvUbahBahasa;
    @BindView(R.id.llAlamatRumah)
    LinearLayout llAlamatRumah;
    @BindView(R.id.llAlamatKantor)
    LinearLayout llAlamatKantor;
    @BindView(R.id.llUbahKataSandi)
    LinearLayout llUbahKataSandi;
    @BindView(R.id.llUbahBahasa)
    LinearLayout llUbahBahasa;
    @BindView(R.id.llKetentuanLayanan)
    LinearLayout llKetentuanLayanan;
    @BindView(R.id.llKebijakanPrivasi)
    LinearLayout llKebijakanPrivasi;
    @BindView(R.id.llSaldo)
    LinearLayout llSaldo;
    @BindView(R.id.llLogout)
    LinearLayout llLogout;
    @BindView(R.id.ivphoto)
    ImageView ivphoto;
    @BindView(R.id.ivEditProfile)
    ImageView ivEditProfile;
    @BindView(R.id.tvAlamatRumah)
    TextView tvAlamatRumah;
    @BindView(R.id.tvAlamatKantor)
    TextView tvAlamatKantor;
    @BindView(R.id.ivDeleteAlamatRumah)
    ImageView ivDeleteAlamatRumah;
    @BindView(R.id.ivDeleteAlamatKantor)
    ImageView ivDeleteAlamatKantor;
    /**
     * Shared by logout and delete. Each call rebuilds or reuses it through
     * UtilsDialog.showLoading, and every callback branch dismisses it.
     */
    ProgressDialog pDialog;


    public AccountFragment() {
        // Required empty public constructor
    }

    /**
     * Opens AddAddressActivity for tipe "1". If a record of that tipe exists, it sends type_action
     * "2" with the first record's id_address. Otherwise it sends type_action "1" with no id. For
     * example, with no tipe "1" rows the extras are tipe_address "1" and type_action "1".
     */
    @OnClick(R.id.llAlamatRumah)
    public void llAlamatRumah() {
        Intent intent = new Intent(mActivity,AddAddressActivity.class);
        intent.putExtra("tipe_address","1");
        RealmResults<AddressCust> dataAlamat = mRealm.where(AddressCust.class).equalTo("tipe", "1").findAll();
        if (dataAlamat.size() > 0) {
            intent.putExtra("type_action","2");
            intent.putExtra("id_address",dataAlamat.get(0).getIdAddress());
        } else {
            intent.putExtra("type_action","1");
        }
        startActivityForResult(intent,903);
    }

    /**
     * Same flow as llAlamatRumah, but for tipe "2".
     */
    @OnClick(R.id.llAlamatKantor)
    public void llAlamatKantor() {
        Intent intent = new Intent(mActivity,AddAddressActivity.class);
        intent.putExtra("tipe_address","2");
        RealmResults<AddressCust> dataAlamat =mRealm.where(AddressCust.class).equalTo("tipe","2").findAll();
        if (dataAlamat.size()>0) {
            intent.putExtra("type_action","2");
            intent.putExtra("id_address",dataAlamat.get(0).getIdAddress());
        } else {
            intent.putExtra("type_action","1");
        }
        startActivityForResult(intent,903);
    }

    @OnClick(R.id.ivEditProfile)
    public void ivEditProfile() {
        Intent intent = new Intent(mActivity, EditProfileActivity.class);
        startActivityForResult(intent,903);
    }

    /**
     * Posts customer_id, key_signature, key_id and language to postLogout. The session is cleared
     * only on a success status. Any other outcome leaves the stored session as it was and shows a
     * message.
     */
    @OnClick(R.id.llLogout)
    public void llLogout() {
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("customer_id",SharedPreferencesProvider.getInstance(mActivity).getUserID());
        requestBody.put("key_signature","YOUR_LOGOUT_KEY_SIGNATURE");
        requestBody.put("key_id","207");
        requestBody.put("language",SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        pDialog = UtilsDialog.showLoading(mActivity,pDialog);
        pDialog.show();
        REST_Controller.CLIENT.postLogout(requestBody).enqueue(new Callback<ApiBasic>() {
            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {
                    // A status strictly between 0 and 2 counts as success. Any other value shows
                    // the body's message instead.
                    if (response.body().getStatus() > 0 && response.body().getStatus() < 2) {
                        pDialog.dismiss();
                        // The session is cleared before LoginActivity starts, and the host
                        // activity is finished so that back does not return to this screen.
                        SharedPreferencesProvider.getInstance(mActivity).clearSession();
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        startActivityForResult(intent,903);
                        mActivity.finish();
                    } else {
                        pDialog.dismiss();
                        AlertDialog ok = UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage());
                        ok.show();
                    }
                } else {
                    // For a non-2xx reply, ErrorUtils builds an ApiBasic from the response so the
                    // user still gets a message.
                    ApiBasic responseError = ErrorUtils.parseError(response,mActivity);
                    AlertDialog dialog = UtilsDialog.showBasicDialog(mActivity,"OK",responseError.getMessage());
                    dialog.show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {
                // Transport failure. Here the message is parsed from the exception's string form,
                // because there is no response body.
                pDialog.dismiss();
                ApiBasic responseError = ErrorUtils.parseError(t.toString());
                AlertDialog dialog = UtilsDialog.showBasicDialog(mActivity,"OK",responseError.getMessage());
                dialog.show();
            }
        });
    }

    @OnClick(R.id.llUbahKataSandi)
    public void llUbahKataSandi() {
        Intent intent = new Intent(mActivity, ChangePasswordActivity.class);
        startActivityForResult(intent,903);
    }

    /**
     * Switches between the two supported languages, based on the current default locale. For
     * example, when the default is "in", it stores language "2", sets locale "en", and on confirm
     * restarts MainActivity at position 3 with no transition animation.
     */
    @OnClick(R.id.llUbahBahasa)
    public void llUbahBahasa() {
        final Intent intent = new Intent(mActivity, MainActivity.class);
        intent.putExtra("position",3);
        // Java reports Indonesian as "in", so this compares against "in" rather than "id".
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("in")) {
            SharedPreferencesProvider.getInstance(mActivity).setLanguage("2");
            LocaleHelper.setLocale(mActivity, "en");
            AlertDialog dialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,getResources().getString(R.string.account_ubah_bahasa_inggris));
            dialog.show();
            // The button exists only after show(), so the listener is set afterwards. Replacing
            // the listener on the button also stops the dialog from closing itself; finishing the
            // activity ends it instead.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(intent,903);
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            });
        } else {
            SharedPreferencesProvider.getInstance(mActivity).setLanguage("1");
            LocaleHelper.setLocale(mActivity.getApplicationContext(), "in");
            AlertDialog dialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,getResources().getString(R.string.account_ubah_bahasa_indo));
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(intent,903);
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            });
        }
    }

    @OnClick(R.id.llKebijakanPrivasi)
    public void llKebijakanPrivasi() {
        Intent intent = new Intent(mActivity, PrivacyPolicyActivity.class);
        startActivityForResult(intent,903);
    }

    @OnClick(R.id.llKetentuanLayanan)
    public void llKetentuanLayanan() {
        Intent intent = new Intent(mActivity, TermConditionActivity.class);
        startActivityForResult(intent,903);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, view);
        initRealm();
        // The hint names the language that is currently active.
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("in")) {
            tvUbahBahasa.setHint(getResources().getString(R.string.account_bahasa_indonesia));
        } else {
            tvUbahBahasa.setHint(getResources().getString(R.string.account_bahasa_inggris));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        iniPersonalData();
    }

    /**
     * Reads everything fresh from preferences and mRealm on each call. It is also the refresh step
     * after a delete.
     */
    public void iniPersonalData() {
        UserName.setText(SharedPreferencesProvider.getInstance(mActivity).getFullName().toUpperCase());
        tvPhone.setText(SharedPreferencesProvider.getInstance(mActivity).getPhone());
        tvEmail.setText(SharedPreferencesProvider.getInstance(mActivity).getEmail());
        // The photo is loaded asynchronously. The placeholder shows until the load finishes, and
        // also stays if the stored photo path fails to load.
        Picasso.with(mActivity)
                .load(SharedPreferencesProvider.getInstance(mActivity).getPhoto())
                .resize(100,100)
                .transform(new RoundedTransformation(100, 4))
                .placeholder(R.drawable.ic_picprofile)
                .centerCrop()
                .into(ivphoto);

        // Only the first record of each tipe is shown. The delete icon is visible only when such a
        // record exists, and that visibility is what lets deleteAlamat assume index 0 is present.
        RealmResults<AddressCust> dataAlamatRumah = mRealm.where(AddressCust.class).equalTo("tipe","1").findAll();
        RealmResults<AddressCust> dataAlamatKantor =mRealm.where(AddressCust.class).equalTo("tipe","2").findAll();
        if (dataAlamatRumah.size() > 0) {
            tvAlamatRumah.setText(dataAlamatRumah.get(0).getAddress());
            ivDeleteAlamatRumah.setVisibility(View.VISIBLE);
        } else {
            tvAlamatRumah.setText(getResources().getString(R.string.account_tambah_alamat_rumah));
            ivDeleteAlamatRumah.setVisibility(View.GONE);
        }

        if (dataAlamatKantor.size() > 0) {
            tvAlamatKantor.setText(dataAlamatKantor.get(0).getAddress());
            ivDeleteAlamatKantor.setVisibility(View.VISIBLE);
        } else {
            tvAlamatKantor.setText(getResources().getString(R.string.account_tambah_alamat_kantor));
            ivDeleteAlamatKantor.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivDeleteAlamatRumah)
    public void ivDeleteAlamatRumah() {
        deleteAlamat("1");
    }

    @OnClick(R.id.ivDeleteAlamatKantor)
    public void ivDeleteAlamatKantor() {
        deleteAlamat("2");
    }

    /**
     * Deletes the first stored address of the given tipe. It resends that record's fields to
     * postAddAddress with type_action "3", and removes the local copy only after the server
     * reports success.
     */
    public void deleteAlamat(String tipe) {
        final RealmResults<AddressCust> dataAlamat = mRealm.where(AddressCust.class).equalTo("tipe",tipe).findAll();
        String address = dataAlamat.get(0).getAddress();
        String catatan =  dataAlamat.get(0).getNote();
        pDialog = UtilsDialog.showLoading(mActivity,pDialog);
        pDialog.show();
        // Values are built by concatenating with "", so they go out as strings. A null field
        // becomes the text "null".
        HashMap requestBody = new HashMap<>();
        requestBody.put("customer_id",""+ SharedPreferencesProvider.getInstance(mActivity).getUserID());
        requestBody.put("tipe_address",""+tipe);
        requestBody.put("address",""+address);
        requestBody.put("lattitude",""+dataAlamat.get(0).getLattitude());
        requestBody.put("longitude",""+dataAlamat.get(0).getLongitude());
        requestBody.put("type_action","3");
        requestBody.put("note",""+catatan);
        requestBody.put("id_address",dataAlamat.get(0).getIdAddress());
        requestBody.put("language",SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        requestBody.put("key_signature","YOUR_ADD_ADDRESS_KEY_SIGNATURE");
        requestBody.put("key_id","106");
        REST_Controller.CLIENT.postAddAddress(requestBody).enqueue(new Callback<ApiBasic>() {
            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {
                pDialog.dismiss();
                ApiBasic responseError = ErrorUtils.parseError(t.toString());
                AlertDialog dialog = UtilsDialog.showBasicDialog(mActivity,"OK",responseError.getMessage());
                dialog.show();
            }

            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() > 0 && response.body().getStatus() < 2) {
                        pDialog.dismiss();
                        // The records are re-queried by idAddress inside the callback. Every match
                        // is then deleted in one write transaction, since mRealm writes must run
                        // between beginTransaction and commitTransaction.
                        final RealmResults<AddressCust> deleteAdress = mRealm.where(AddressCust.class).equalTo("idAddress",dataAlamat.get(0).getIdAddress()).findAll();
                        mRealm.beginTransaction();
                        deleteAdress.deleteAllFromRealm();
                        mRealm.commitTransaction();
                        final AlertDialog ok = UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage());
                        ok.show();
                        // The OK button is overridden after show() so that the address rows redraw
                        // before the dialog closes.
                        ok.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iniPersonalData();
                                ok.dismiss();
                            }
                        });
                    } else {
                        pDialog.dismiss();
                        AlertDialog ok = UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage());
                        ok.show();
                    }
                } else {
                    ApiBasic responseError = ErrorUtils.parseError(response,mActivity);
                    AlertDialog dialog = UtilsDialog.showBasicDialog(mActivity,"OK",responseError.getMessage());
                    dialog.show();
                    pDialog.dismiss();
                }
            }
        });
    }

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read by this class.
     */
    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
