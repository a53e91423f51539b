/*
 * Startup screen that waits for the parent class's permission check, then either sends a
 * logged-out user to the login screen or runs a strict chain of network calls before opening the
 * main screen. The chain is checkVersion, LoadData, LoadReason, LoadBanner(1), LoadBanner(2),
 * LoadAddress, LoadHelp and LoadUpdateToken, and each step starts the next one only from inside
 * its own successful callback, so requests never overlap. Each data step clears the cached Realm
 * rows of one kind (for banners, of one type) and stores the server's list in a single
 * transaction. An HTTP error or a network failure shows a dialog whose retry button restarts the
 * chain at that step or an earlier one, and whose cancel button closes the screen. A status other
 * than 1 only shows the server's message. The fields data and mAlertDialog are reused by every
 * step.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.PermissionFramework;
import com.garlero.atrans.retrofit.object.AddressCust;
import com.garlero.atrans.retrofit.object.Banner;
import com.garlero.atrans.retrofit.object.Info;
import com.garlero.atrans.retrofit.object.ReasonReject;
import com.garlero.atrans.retrofit.response.ApiBannerHome;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetHelp;
import com.garlero.atrans.retrofit.response.ApiGetProfile;
import com.garlero.atrans.retrofit.response.ApiInfo;
import com.garlero.atrans.retrofit.response.ApiReasonReject;
import com.garlero.atrans.retrofit.response.CheckMobileVersion;
import com.garlero.atrans.retrofit.response.Help;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.UtilsDialog;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loading starts from the parent class's permission callbacks rather than directly from onCreate,
 * so nothing is fetched until onPermissionGranted runs.
 */
public class SplashScreenActivity extends PermissionFramework {

    /**
     * Request parameters for the call in flight. Each step assigns a fresh map before filling it,
     * so a key from an earlier step, such as tipe_banner, is never sent with a later request.
     */
    HashMap<String,String> data;
    /**
     * Holds the retry dialog of the most recent failed step. The anonymous click listeners read
     * this field at click time, so they act on whichever dialog it holds at that moment.
     */
    AlertDialog mAlertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // initRealm is called before checkPermissionCamera, so it has already run before any step
        // below writes through mRealm.
        initRealm();
        ButterKnife.bind(this);
        // The result comes back through onPermissionGranted or onPermissionDenied, and the loading
        // chain begins only in the first.
        checkPermissionCamera(this);
    }

    /**
     * Second step, reached from checkVersion when the installed version is not below the server's,
     * and from its own retry buttons. On success it swaps the cached Info rows and moves on to
     * LoadReason.
     */
    public void LoadData(){
        data = new HashMap<>();
        // Every step reads the saved language afresh when it runs, so a retry sends whatever value
        // is stored at that moment.
        data.put("language",SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        // key_signature and key_id are sent as a pair, and each endpoint in this class uses its
        // own pair.
        data.put("key_signature","KEY_SIGNATURE_PLACEHOLDER_136");
        data.put("key_id","136");
        data.put("app_id","1");
        // On Android, Retrofit's enqueue runs the request off the main thread and delivers the
        // callback on the main thread, which is why the dialogs below can be shown directly from
        // it.
        REST_Controller.CLIENT.getInfo(data).enqueue(new retrofit2.Callback<ApiInfo>() {
            @Override
            public void onResponse(Call<ApiInfo> call, Response<ApiInfo> response) {

                if (response.isSuccessful()){
                    // Only a status of exactly 1 counts as success. A value of 0, 2 or any other
                    // number shows the server's message, and the chain stops because nothing after
                    // the dialog starts the next step.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1){
                        UtilsDialog.showBasicDialog(mActivity,response.body().getMessage(),"ERROR").show();
                        return;
                    }
                    // The delete and the re-insert share one transaction, so the cached Info set
                    // is replaced in a single commit. If the server sends an empty list, the table
                    // ends up empty.
                    mRealm.beginTransaction();
                    // findAll has no filter, so every Info row is removed, including rows the new
                    // list no longer contains. copyToRealmOrUpdate alone would leave those rows
                    // behind.
                    mRealm.where(Info.class).findAll().deleteAllFromRealm();
                    List<Info> infoList = response.body().getInfo();
                    for (int i =0;i<infoList.size();i++){
                        Info info = infoList.get(i);
                        // copyToRealmOrUpdate writes by primary key, so if the list holds two
                        // entries with the same key, the later one overwrites the earlier one.
                        mRealm.copyToRealmOrUpdate(info);
                    }
                    mRealm.commitTransaction();
                    // The next request starts only after the commit, so each step's writes are
                    // complete before the following step runs.
                    LoadReason();
                }else {
                    // Reached when the server answered with an HTTP error status. onFailure below
                    // handles calls that got no response at all, such as a network error.
                    mAlertDialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,"Konfirmation","Sorry your connection not stabile, please try again.","CANCEL","RETRY");
                    mAlertDialog.show();
                    // getButton only returns the buttons once the dialog has been shown, which is
                    // why the listeners are attached after show(). Setting the button's own View
                    // listener replaces the dialog's default auto-dismiss, so each handler calls
                    // dismiss itself.
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            // Retry repeats only this step. Earlier steps have already committed
                            // their data and are not run again.
                            LoadData();
                        }
                    });
                    mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            // Cancel closes the splash, so the app never reaches the main screen.
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ApiInfo> call, Throwable t) {

                // Dialog for a call that got no response. It is cancelable, so pressing back
                // dismisses it without retrying or finishing, and the chain stays stopped on this
                // screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("Sorry your connection not stabile, please try again.");
                builder.setMessage(t.getMessage())
                        .setCancelable(true)
                        .setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Builder buttons dismiss the dialog by themselves after a click,
                                // so unlike the retry dialog above, no explicit dismiss is needed
                                // before LoadData runs again.
                                LoadData();
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setIcon(R.mipmap.ic_launcher);
                alert.show();
            }
        });
    }

    /**
     * Third step, reached from LoadData's success and from its own retries. It replaces every
     * cached ReasonReject row with the server's list and then starts the banner steps with type 1.
     */
    public void LoadReason(){
        data = new HashMap<>();
        data.put("language",SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        data.put("key_signature","KEY_SIGNATURE_PLACEHOLDER_110");
        data.put("key_id","110");
        REST_Controller.CLIENT.GetReasonReject(data).enqueue(new retrofit2.Callback<ApiReasonReject>() {
            @Override
            public void onResponse(Call<ApiReasonReject> call, Response<ApiReasonReject> response) {

                if (response.isSuccessful()){
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1){
                        UtilsDialog.showBasicDialog(mActivity,response.body().getMessage(),"ERROR").show();
                        return;
                    }
                    mRealm.beginTransaction();
                    // Same full replacement as in LoadData, here applied to ReasonReject rows.
                    mRealm.where(ReasonReject.class).findAll().deleteAllFromRealm();
                    List<ReasonReject> reasonRejects = response.body().getReasonReject();
                    for (int i =0;i<reasonRejects.size();i++){
                        ReasonReject reasonReject = reasonRejects.get(i);
                        mRealm.copyToRealmOrUpdate(reasonReject);
                    }
                    mRealm.commitTransaction();
                    // Banners are fetched in two separate requests, type 1 first. LoadBanner uses
                    // its argument to decide whether to fetch type 2 next or move on.
                    LoadBanner(1);
                }else {
                    mAlertDialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,"Konfirmation","Sorry your connection not stabile, please try again.","CANCEL","RETRY");
                    mAlertDialog.show();
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            LoadReason();
                        }
                    });
                    mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ApiReasonReject> call, Throwable t) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("Sorry your connection not stabile, please try again.");
                builder.setMessage(t.getMessage())
                        .setCancelable(true)
                        .setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadReason();
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setIcon(R.mipmap.ic_launcher);
                alert.show();
            }
        });
    }

    /**
     * Fetches one banner type per call and runs twice in the chain: LoadBanner(1) calls
     * LoadBanner(2) from its success, and LoadBanner(2) goes on to LoadAddress. tipe_banner is
     * final so the anonymous callback can read it.
     */
    public void LoadBanner(final int tipe_banner){

        data = new HashMap<>();
        // The int is sent as its decimal string (2 becomes "2"), which is the same form stored in
        // tipeBanner below.
        data.put("tipe_banner",tipe_banner+"");
        data.put("language",SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        data.put("key_signature","KEY_SIGNATURE_PLACEHOLDER_138");
        data.put("key_id","138");
        REST_Controller.CLIENT.getBanner(data).enqueue(new retrofit2.Callback<ApiBannerHome>() {
            @Override
            public void onResponse(Call<ApiBannerHome> call, Response<ApiBannerHome> response) {
                if (response.isSuccessful()){
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1){
                        UtilsDialog.showBasicDialog(mActivity,response.body().getMessage(),"ERROR").show();
                        return;
                    }
                    mRealm.beginTransaction();
                    // Unlike the other steps, only rows of the current type are deleted, so
                    // fetching type 1 keeps the cached type 2 rows, and the reverse.
                    mRealm.where(Banner.class).equalTo("tipeBanner",tipe_banner+"").findAll().deleteAllFromRealm();
                    List<Banner> bannerList = response.body().getBanner();
                    for (int i =0;i<bannerList.size();i++){
                        Banner banner = bannerList.get(i);
                        // The type is set on each object before copying so that the type-filtered
                        // delete above finds these rows the next time the same type is fetched.
                        banner.setTipeBanner(tipe_banner+"");
                        mRealm.copyToRealmOrUpdate(banner);
                    }
                    mRealm.commitTransaction();
                    // Any type other than 1 ends the banner phase, and in this chain that is only
                    // type 2. Example: LoadBanner(1) succeeds and calls LoadBanner(2);
                    // LoadBanner(2) succeeds and calls LoadAddress.
                    if (tipe_banner == 1){
                        LoadBanner(2);
                    }else {
                        LoadAddress();
                    }
                }else {
                    mAlertDialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,"Konfirmation","Sorry your connection not stabile, please try again.","CANCEL","RETRY");
                    mAlertDialog.show();
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            // Retry always restarts at type 1, so if the type 2 request fails,
                            // type 1 is fetched again before type 2 is tried.
                            LoadBanner(1);
                        }
                    });
                    mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ApiBannerHome> call, Throwable t) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("Sorry your connection not stabile, please try again.");
                builder.setMessage(t.getMessage())
                        .setCancelable(true)
                        .setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // As with the retry above, the failure path restarts with type 1
                                // whichever type failed.
                                LoadBanner(1);
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setIcon(R.mipmap.ic_launcher);
                alert.show();
            }
        });
    }

    /**
     * Fifth step. It sends the stored user id as customer_id to the profile endpoint, caches only
     * the address list from the reply as AddressCust rows, and then calls LoadHelp.
     */
    public void LoadAddress(){
        data = new HashMap<>();
        // The user id comes from shared preferences. This step is reached only after
        // onPermissionGranted has confirmed getLogin, because a logged-out user never enters the
        // chain.
        data.put("customer_id",SharedPreferencesProvider.getInstance(mActivity).getUserID());
        data.put("language",SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        data.put("key_signature","KEY_SIGNATURE_PLACEHOLDER_101");
        data.put("key_id","101");
        REST_Controller.CLIENT.getProfile(data).enqueue(new retrofit2.Callback<ApiGetProfile>() {
            @Override
            public void onResponse(Call<ApiGetProfile> call, Response<ApiGetProfile> response) {

                if (response.isSuccessful()){
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1){
                        UtilsDialog.showBasicDialog(mActivity,response.body().getMessage(),"ERROR").show();
                        return;
                    }
                    mRealm.beginTransaction();
                    // Every cached AddressCust row is removed first, so addresses the server no
                    // longer returns also disappear locally.
                    mRealm.where(AddressCust.class).findAll().deleteAllFromRealm();
                    List<AddressCust> addressCusts =response.body().getAddress();
                    for (int i =0;i<addressCusts.size();i++){
                        AddressCust addressCust = addressCusts.get(i);
                        mRealm.copyToRealmOrUpdate(addressCust);
                    }
                    mRealm.commitTransaction();
                    LoadHelp();
                }else {
                    mAlertDialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,"Konfirmation","Sorry your connection not stabile, please try again.","CANCEL","RETRY");
                    mAlertDialog.show();
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            LoadAddress();
                        }
                    });
                    mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ApiGetProfile> call, Throwable t) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("Sorry your connection not stabile, please try again.");
                builder.setMessage(t.getMessage())
                        .setCancelable(true)
                        .setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadAddress();
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setIcon(R.mipmap.ic_launcher);
                alert.show();
            }
        });
    }

    /**
     * Sixth step, reached from LoadAddress's success. It replaces every cached Help row with the
     * server's list and then calls LoadUpdateToken, the last request in the chain.
     */
    public void LoadHelp(){
        data = new HashMap<>();
        data.put("id_product","");
        data.put("tipe_pengguna","1");
        data.put("language",SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        data.put("key_signature","KEY_SIGNATURE_PLACEHOLDER_119");
        data.put("key_id","119");
        REST_Controller.CLIENT.getHelp(data).enqueue(new retrofit2.Callback<ApiGetHelp>() {
            @Override
            public void onResponse(Call<ApiGetHelp> call, Response<ApiGetHelp> response) {
                if (response.isSuccessful()){
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1){
                        UtilsDialog.showBasicDialog(mActivity,response.body().getMessage(),"ERROR").show();
                        return;
                    }
                    mRealm.beginTransaction();
                    // Full replacement again, here for Help rows.
                    mRealm.where(Help.class).findAll().deleteAllFromRealm();
                    List<Help> helpList = response.body().getHelp();
                    for (int i =0;i<helpList.size();i++){
                        Help help = helpList.get(i);
                        mRealm.copyToRealmOrUpdate(help);
                    }
                    mRealm.commitTransaction();
                    LoadUpdateToken();
                }else {
                    mAlertDialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,"Konfirmation","Sorry your connection not stabile, please try again.","CANCEL","RETRY");
                    mAlertDialog.show();
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            LoadAddress();
                        }
                    });
                    mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ApiGetHelp> call, Throwable t) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("Sorry your connection not stabile, please try again.");
                builder.setMessage(t.getMessage())
                        .setCancelable(true)
                        .setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadAddress();
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setIcon(R.mipmap.ic_launcher);
                alert.show();
            }
        });
    }

    /**
     * Final step. It sends the current Firebase token with the stored user id and writes nothing
     * to Realm. On a status of 1 it opens MainActivity and closes the splash.
     */
    public void LoadUpdateToken(){
        data = new HashMap<>();
        data.put("customer_id",SharedPreferencesProvider.getInstance(mActivity).getUserID());
        // The token is read when this step runs, so a retry sends whatever token
        // FirebaseInstanceId holds at that moment.
        data.put("token",FirebaseInstanceId.getInstance().getToken());
        data.put("device_os","1");
        data.put("key_signature","KEY_SIGNATURE_PLACEHOLDER_202");
        data.put("key_id","202");
        REST_Controller.CLIENT.updateToken(data).enqueue(new retrofit2.Callback<ApiBasic>() {
            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {

                if (response.isSuccessful()){
                    // A status other than 1 stops before the main screen opens, leaving the
                    // server's message as the last thing shown.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1){
                        UtilsDialog.showBasicDialog(mActivity,response.body().getMessage(),"ERROR").show();
                        return;
                    }
                    // Request code 903 is the same one used for the login screen in
                    // onPermissionGranted.
                    Intent intent = new Intent(mActivity,MainActivity.class);
                    startActivityForResult(intent,903);
                    // Calling finish right after starting the next screen removes the splash from
                    // the back stack, so pressing back on the main screen does not return here.
                    finish();
                }else {
                    mAlertDialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,"Konfirmation","Sorry your connection not stabile, please try again.","CANCEL","RETRY");
                    mAlertDialog.show();
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            LoadUpdateToken();
                        }
                    });
                    mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("Sorry your connection not stabile, please try again.");
                builder.setMessage(t.getMessage())
                        .setCancelable(true)
                        .setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadUpdateToken();
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setIcon(R.mipmap.ic_launcher);
                alert.show();
            }
        });
    }

    /**
     * First step for a logged-in user. It compares the installed versionName with the server's
     * version for app_id 1. A lower local version blocks the app behind an update dialog;
     * otherwise LoadData starts the data steps.
     */
    public void checkVersion(){
        data = new HashMap<>();
        data.put("app_id","1");
        data.put("language",SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        data.put("key_signature","KEY_SIGNATURE_PLACEHOLDER_601");
        data.put("key_id","601");
        REST_Controller.CLIENT.checkMobileVersion(data).enqueue(new retrofit2.Callback<CheckMobileVersion>() {
            @Override
            public void onResponse(Call<CheckMobileVersion> call, Response<CheckMobileVersion> response) {
                // Both the HTTP check and the status check must pass before any versions are
                // compared.
                if (response.isSuccessful()){
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1){
                        UtilsDialog.showBasicDialog(mActivity,response.body().getMessage(),"ERROR").show();
                        return;
                    }
                    // Versions are split at the dots and compared part by part as numbers, a
                    // missing part counting as 0. For example, "1.2.0" is above "1.1.19".
                    String[] version = response.body().getVersionApp().getVersion().split("\\.");

                    try {
                        // Reads this app's own versionName. The catch below only logs
                        // NameNotFoundException, so in that case neither the update dialog nor
                        // LoadData runs.
                        String[] version_local = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.split("\\.");
                        int compare = 0;
                        // The loop ends at the first part that differs. Example: local "2.0" and
                        // server "2.0.1" tie at parts 0 and 1; part 2 then compares the missing
                        // local 0 with 1, giving -1. Each part must be plain digits, because
                        // Integer.parseInt throws NumberFormatException on anything else, such as
                        // "1.0-beta", and this try only catches NameNotFoundException.
                        for (int i = 0; compare == 0 && i < Math.max(version.length, version_local.length); i++) {
                            compare = Integer.compare(i < version_local.length ? Integer.parseInt(version_local[i]) : 0, i < version.length ? Integer.parseInt(version[i]) : 0);
                        }
                        // Only a strictly lower local version forces the update. An equal or higher
                        // one continues to LoadData.
                        if (compare < 0) {
                            // The code here attaches a listener only to the positive button, and
                            // that listener finishes the screen after opening the store, so the
                            // chain never continues past an outdated version.
                            mAlertDialog = UtilsDialog.showBasicDialogKonfirmationVersion(mActivity,"Konfirmation","Aplikasi anda harus update versi terbaru dengan menekan tombol di bawah ini.","Update");
                            mAlertDialog.show();
                            mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mAlertDialog.dismiss();
                                    // The market scheme opens the store listing for this app's
                                    // package id.
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.garlero.atrans"));
                                    startActivity(marketIntent);
                                    finish();
                                }
                            });
                        } else {
                            LoadData();
                        }
                    }catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }else {
                    mAlertDialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,"Konfirmation","Sorry your connection not stabile, please try again.","CANCEL","RETRY");
                    mAlertDialog.show();
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            // Retry runs only the version check again, and the chain continues
                            // from there.
                            checkVersion();
                        }
                    });
                    mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CheckMobileVersion> call, Throwable t) {

                // Same failure handling as the other steps, with retry running the version check
                // again.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("Sorry your connection not stabile, please try again.");
                builder.setMessage(t.getMessage())
                        .setCancelable(true)
                        .setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkVersion();
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setIcon(R.mipmap.ic_launcher);
                alert.show();
            }
        });
    }

    /**
     * Called by the parent class once the camera permission is granted. Logged-in users go through
     * the version check and the data chain; everyone else goes straight to the login screen
     * without any of those requests being made.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        if (SharedPreferencesProvider.getInstance(mActivity).getLogin()){
            checkVersion();
        }else {
            Intent intent = new Intent(mActivity,LoginActivity.class);
            startActivityForResult(intent,903);
            // finish closes the splash so that pressing back on the login screen does not return
            // to it.
            finish();
        }
    }

    /**
     * Empty, so when permission is denied no request starts and the splash stays open.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    /**
     * Also empty; losing access neither starts nor stops any step.
     */
    @Override
    public void onPermissionAccessRemoved(int requestCode) {

    }
}
