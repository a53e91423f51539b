/*
 * Shows food categories for the device's location below an auto-rotating banner carousel. onCreate
 * binds the views, sets up Realm and builds the banner pager from stored Banner rows whose
 * tipeBanner is "2". onStart then calls initStart each time the screen becomes visible. initStart
 * reads a GPS fix and, if it is usable, calls LoadFoodCategory to fetch the category list and show
 * it in a two-column grid. The coordinates of that fetch are kept in fields so the search button
 * can hand them to FoodFilterActivity, and a RESULT_OK coming back from there is passed on and
 * closes this screen.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garlero.atrans.adapter.ListFoodCategoryAdapter;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.interfaces.PagerListener;
import com.garlero.atrans.retrofit.object.Banner;
import com.garlero.atrans.retrofit.object.GetSearchCategoryList;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetSearchCategoryList;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;
import com.garlero.atrans.utils.gps.UtilsGPSTracker;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen with a banner pager, its indicator dots and the category grid. It implements
 * PagerListener but ignores its callback.
 */
public class FoodCategoryActivity extends ActivityFramework implements PagerListener{
    @BindView(R.id.tvTitleHead)
    TextView tvTitleHead;
    @BindView(R.id.vpBanner)
    ViewPager vpBanner;
    @BindView(R.id.llIndicator)
    LinearLayout llIndicator;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Replaced by a new adapter on every successful category fetch.
     */
    ListFoodCategoryAdapter adapter;
    RealmResults<Banner> lstBanner;
    /**
     * Indicator dots in the same order as lstBanner pages. initIndicationr fills it and
     * onPageSelected recolours it, so index i always means page i.
     */
    List<ImageView> lImage;
    private List<GetSearchCategoryList> datas;
    /**
     * Taken from the launching intent and defaults to 0 when absent; it is handed to each new
     * category adapter.
     */
    private int product_id;
    private AlertDialog dialog;
    /**
     * Set only by LoadFoodCategory, so both coordinates stay 0.0 until a usable fix has been
     * loaded; a search tapped before then sends 0.0.
     */
    double longitude;
    double latitude;
    UtilsGPSTracker gpsTracker;

    ProgressDialog pDialog;
    /**
     * Opens the filter screen with the coordinates of the last category fetch. Request code 902 is
     * not checked in onActivityResult, which reacts only to the result code.
     */
    @OnClick(R.id.tvSearch)
    public void tvSearch(){
        Intent intent = new Intent(mActivity,FoodFilterActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        mActivity.startActivityForResult(intent,902);
    }

    Handler handler;
    Runnable runnable;
    /**
     * initRealm runs before initBanner, which queries mRealm; the views must be bound first
     * because initBanner and initHeader use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_category);

        ButterKnife.bind(this);

        initHeader(mActivity);
        initRealm();

        initBanner();
    }

    /**
     * Runs on every return to the foreground, including after the GPS prompt or the filter screen,
     * so location and categories are reloaded each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        initStart();
    }

    /**
     * If no location is available, it only asks to turn GPS on and loads nothing; the next onStart
     * tries again.
     */
    public void initStart(){
        product_id = getIntent().getIntExtra("product_id", 0);

        tvTitleHead.setText(getResources().getString(R.string.title_trans_food));

        gpsTracker = new UtilsGPSTracker(mActivity);
        if(!gpsTracker.canGetLocation()) {
            gpsTracker.turnOnGps(mActivity);
        }else {
            // The string round trip gives back the same double values; index 0 holds latitude and
            // index 1 holds longitude.
            String lat = String.valueOf(gpsTracker.latitude);
            String lon = String.valueOf(gpsTracker.longitude);
            double[] arrGeo = new double[2];
            arrGeo[0] = Double.parseDouble(lat);
            arrGeo[1] = Double.parseDouble(lon);

            // A longitude below 50 is treated as an unusable fix; ask the user to retry
            if ( arrGeo[1] < 50){
                dialog = UtilsDialog.showBasicDialogKonfirmation(mActivity, mActivity.getString(R.string.gps_title), mActivity.getString(R.string.gps_try_agin), mActivity.getString(R.string.gps_allow), mActivity.getString(R.string.gps_dont_allow));
                dialog.show();
                // getButton returns the button only after show(). Replacing its listener stops the
                // dialog from closing on its own, so dismiss is called explicitly after retrying.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initStart();
                        dialog.dismiss();
                    }
                });
            }else {
                LoadFoodCategory(arrGeo[0], arrGeo[1]);
           }

        }
    }

    /**
     * Stores the coordinates, shows a loading dialog and requests the category list
     * asynchronously. Every callback path dismisses the dialog exactly once.
     */
    public void LoadFoodCategory(double lati, double longi){
        longitude = longi;
        latitude = lati;

        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        HashMap<String, String> maps = new HashMap<>();
        maps.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        maps.put("key_signature", "KEY_SIGNATURE_501_PLACEHOLDER");
        maps.put("key_id", "501");
        maps.put("category_name", "");

        REST_Controller.CLIENT.getSearchCategoryList(maps).enqueue(new retrofit2.Callback<ApiGetSearchCategoryList>() {
            @Override
            public void onResponse(Call<ApiGetSearchCategoryList> call, Response<ApiGetSearchCategoryList> response) {
                if (response.isSuccessful()) {
                    // Only a status of exactly 1 counts as success; for example, 0 or 2 shows the
                    // server's message and leaves any earlier grid in place.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {

                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                        return;
                    }

                    pDialog.dismiss();

                    datas = response.body().getList_category();
                    // Each category tile gets product_id and the coordinates of this fetch, so
                    // later taps use the location that produced the list.
                    adapter = new ListFoodCategoryAdapter(mActivity, datas,product_id, lati, longi);
                    rvList.setAdapter(adapter);
                    rvList.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }else {
                    // Non-2xx response: ErrorUtils turns the error body into an ApiBasic whose
                    // message is shown.
                    ApiBasic apiBasic = ErrorUtils.parseError(response,mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiBasic.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetSearchCategoryList> call, Throwable t) {
                // Network or conversion failure; the message is built from the throwable's text.
                pDialog.dismiss();
                final ApiBasic error = ErrorUtils.parseError(t.toString());
                UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
            }
        });
    }

    /**
     * Any child returning RESULT_OK finishes this screen with RESULT_OK too, so the whole flow
     * closes back to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Builds the banner pager and dots and starts the 5-second rotation. It is called once from
     * onCreate, so handler and runnable exist before onDestroy.
     */
    public void initBanner(){
        lImage = new ArrayList<>();
        // Live Realm query for banners of type "2"; its size fixes both page count and dot count.
        lstBanner = mRealm.where(Banner.class).equalTo("tipeBanner", "2").findAll();
        BannerAdapter bannerAdapter = new BannerAdapter(getSupportFragmentManager(), lstBanner);
        vpBanner.setAdapter(bannerAdapter);

        // Draws one dot per banner, with dot 0 red to match the pager's first page.
        initIndicationr(0);

        // The runnable advances one page and does not post itself again. Rotation continues only
        // because onPageSelected posts it anew. With a single banner the item stays 0, no page
        // change fires, and rotation stops after the first tick. onDestroy removes it.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (vpBanner.getAdapter() != null) {
                                // Wraps around at the end: with 3 banners, page 2 goes to 0 and
                                // page 1 goes to 2.
                                vpBanner.setCurrentItem(vpBanner.getCurrentItem() == vpBanner.getAdapter().getCount() - 1 ? 0 : vpBanner.getCurrentItem() + 1);
                            }
                        }
                    });
                }
            }
        };

        handler.postDelayed(runnable, 5000);

        // Any page change, by timer, swipe or dot tap, restarts the 5-second countdown and
        // recolours every dot so that only the selected one is red.
        vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 5000);
                }
                for (int i = 0; i < lImage.size(); i++) {
                    ImageView dot = lImage.get(i);
                    if (i == position) {
                        dot.setImageResource(R.drawable.ic_dot_red);
                    } else {
                        dot.setImageResource(R.drawable.ic_dot_white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // The banner fills the display width at a 2:1 ratio; for example, 1080 px wide gives 540
        // px high.
        float width = Utils.getDisplayWidth(mActivity);  // Ini Full width
        float height = Utils.getDisplayWidth(mActivity) * 0.5f;

        // The pager's existing layout params are edited in place and set again so the new size
        // takes effect.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)vpBanner.getLayoutParams();

        marginParams.height = (int) height;
        marginParams.width = (int) width;
        vpBanner.setLayoutParams(marginParams);
    }

    /**
     * Clears the indicator row and adds one 28×28 px dot per banner, red at position. Dots are
     * appended to lImage, which initBanner creates empty just before calling this.
     */
    public void initIndicationr(int position){
        llIndicator.removeAllViews();
        for (int i = 0 ; i < lstBanner.size() ; i++) {
            ImageView dot = new ImageView(mActivity);
            LinearLayout.LayoutParams imgLP = new LinearLayout.LayoutParams(28, 28);
            dot.setLayoutParams(imgLP);

            if(i == position)
                dot.setImageResource(R.drawable.ic_dot_red);
            else
                dot.setImageResource(R.drawable.ic_dot_white);
            lImage.add(dot);
            // The loop index is copied into a final local so each dot's click jumps to its own
            // page, which then fires onPageSelected.
            final int finalI = i;
            dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpBanner.setCurrentItem(finalI);
                }
            });
            llIndicator.addView(dot);
        }
    }

    /**
     * PagerListener callback, intentionally ignored here.
     */
    @Override
    public void changePosition(int position) {
    }

    /**
     * Removes the pending rotation tick so the runnable cannot fire after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    /**
     * View-based pager adapter over the banner query. The FragmentManager argument is not used;
     * pages are plain inflated views.
     */
    private class BannerAdapter extends PagerAdapter{
        RealmResults<Banner> payload;
        LayoutInflater inflater;

        public BannerAdapter(FragmentManager manager, RealmResults<Banner> payload){
            this.payload = payload;

            inflater = LayoutInflater.from(mActivity);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.fragment_banner, container, false);
            ImageView imageView = view.findViewById(R.id.ivBanner);

            Banner banner = payload.get(position);
            // Picasso scales each image to the display width with height 0, which keeps the aspect
            // ratio, and shows the launcher icon until loading finishes.
            Picasso.with(mActivity).load(banner.getBannerImage()).resize(Utils.getDisplayWidth(mActivity), 0).placeholder(R.mipmap.ic_launcher).into(imageView);

            // The inflated view is both added to the container and returned as the page key, which
            // is why isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return payload.get(position).getNamaBanner();
        }

        @Override
        public int getCount() {
            return payload.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


}
