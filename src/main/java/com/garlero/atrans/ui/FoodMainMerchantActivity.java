/*
 * Shows one merchant's menu. The merchant id, customer position and distance come from the
 * launching intent, and a merchant-info request then fills the header and builds one menu page per
 * category. Only after that does it sum the cart bar from this merchant's Realm order lines.
 * mApiGetMerchantInfo is set only by a successful request, and both the cart click and LoadCart
 * read it, so they need that request to have finished first. Cart events from EventBus rerun
 * LoadCart, and a RESULT_OK from the cart screen finishes this activity with a result.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.object.FoodCategory;
import com.garlero.atrans.retrofit.object.OrdersDetail;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetMerchantInfo;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One merchant's menu, one tab per food category. The cart bar sums this merchant's order lines
 * in Realm and opens FoodOrderActivity; an order placed there closes this screen with stage
 * "999".
 */
public class FoodMainMerchantActivity extends ActivityFramework {

    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vpMenu)
    ViewPager vpMenu;
    @BindView(R.id.llCart)
    LinearLayout llCart;
    @BindView(R.id.tvTotalItem)
    TextView tvTotalItem;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    /**
     * Handed back to UtilsDialog.showLoading on each load, which returns the dialog to show.
     */
    ProgressDialog pDialog;
    /**
     * Null until a merchant-info request succeeds with status 1.
     */
    ApiGetMerchantInfo mApiGetMerchantInfo;
    /**
     * distance stays the text received in the intent and is passed on to the cart unchanged.
     */
    String merchant_id, distance;
    /**
     * Customer position from the intent; 0.0 when an extra is absent.
     */
    double latitude, longitude;

    /**
     * Opens the cart with the merchant and both positions, as FoodOrderActivity reads them.
     */
    @OnClick(R.id.llCart)
    public void llCart() {
        Intent intent = new Intent(mActivity, FoodOrderActivity.class);
        // The whole merchant response travels under the key CustomerInfo, wrapped with Parceler.
        intent.putExtra("CustomerInfo", Parcels.wrap(mApiGetMerchantInfo));
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // The casts pick the double overload of putExtra, so the receiver reads these with
        // getDoubleExtra like the customer position.
        intent.putExtra("latitude_merchant", (double) mApiGetMerchantInfo.getLattitude());
        intent.putExtra("longitude_merchant", (double) mApiGetMerchantInfo.getLongitude());
        intent.putExtra("distance", distance);
        // onActivityResult does not check request code 902; any RESULT_OK closes this screen.
        mActivity.startActivityForResult(intent, 902);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_main_merchant);
        ButterKnife.bind(this);
        // Runs before initStart, whose request ends in LoadCart querying mRealm.
        initRealm();
        initHeader(mActivity);
        initStart();
    }

    public void initStart() {
        merchant_id = getIntent().getStringExtra("merchant_id");
        latitude = getIntent().getDoubleExtra("latitude", 0.0d);
        longitude = getIntent().getDoubleExtra("longitude", 0.0d);
        distance = getIntent().getStringExtra("distance");
        // Plain concatenation, so a missing extra shows as "null km".
        tvDistance.setText(distance + " km");
        LoadMerchantInfo();
    }

    public void LoadMerchantInfo() {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        // Prefixing "" turns each value into text, e.g. latitude -6.2 is sent as "-6.2".
        params.put("merchant_id", "" + merchant_id);
        params.put("lattitude", "" + latitude);
        params.put("longitude", "" + longitude);
        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_KEY_SIGNATURE");
        params.put("key_id", "YOUR_KEY_ID");

        REST_Controller.CLIENT.getMerchantInfo(params).enqueue(new Callback<ApiGetMerchantInfo>() {
            @Override
            public void onResponse(Call<ApiGetMerchantInfo> call, Response<ApiGetMerchantInfo> response) {
                if (response.isSuccessful()) {
                    // The two bounds together accept only status 1; any other status shows the
                    // server message and builds no tabs.
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        mApiGetMerchantInfo = response.body();
                        initTitleHead(mApiGetMerchantInfo.getMerchantName());
                        tvAddress.setText(mApiGetMerchantInfo.getAddress());

                        // A fresh adapter per successful load, one page per category in list
                        // order, titled with the category name; an empty category list gives a
                        // pager with no pages.
                        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                        for (FoodCategory foodCategory : mApiGetMerchantInfo.getListCategory()) {
                            adapter.addFragment(FoodMainMerchantFragment.newInstance(foodCategory, mApiGetMerchantInfo), foodCategory.getNameCategory());
                        }
                        vpMenu.setAdapter(adapter);
                        tabs.setupWithViewPager(vpMenu);

                        // Needs getMerchantId, so it runs only once mApiGetMerchantInfo is set.
                        LoadCart();
                    } else {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    }
                } else {
                    // Non-2xx responses: ErrorUtils turns the error body into an ApiBasic so its
                    // message can be shown.
                    ApiBasic error = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetMerchantInfo> call, Throwable t) {
                pDialog.dismiss();
                // Network or conversion failures end here; the throwable's text is parsed for a
                // message.
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * Sums quantity and qty x price over this merchant's order lines; the bar shows only while the
     * cart holds something.
     */
    public void LoadCart() {
        // Matching on merchantId keeps items other merchants left in Realm out of this total.
        RealmResults<OrdersDetail> mOrdersDetail = mRealm.where(OrdersDetail.class).equalTo("merchantId", mApiGetMerchantInfo.getMerchantId()).findAll();
        int totalQty = 0;
        int totalPrice = 0;
        for (OrdersDetail ordersDetail : mOrdersDetail) {
            totalQty = totalQty + ordersDetail.getQty();
            // Price is stored as text and parsed per line: qty 2 at "15000" plus qty 1 at "8000"
            // gives 3 items and 38000. A non-numeric price throws NumberFormatException.
            totalPrice = totalPrice + (ordersDetail.getQty() * Integer.parseInt(ordersDetail.getPrice()));
        }

        // Tests quantity, not price, so items priced 0 still show the bar.
        if (totalQty > 0) {
            tvTotalItem.setText(totalQty + " item");
            tvTotalPrice.setText(Utils.formatNumber(totalPrice));
            llCart.setVisibility(View.VISIBLE);
        } else {
            llCart.setVisibility(View.GONE);
        }
    }

    /**
     * Posted by the menu adapters after every cart change, also while FoodOrderActivity is on top.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListenerFireBase event) {
        // Being sticky, the last posted event is also delivered as soon as onStart registers this
        // activity; MAIN puts the call on the UI thread the view updates need.
        LoadCart();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground while registration lasts until onDestroy,
        // and EventBus throws on a second register, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps cart events arriving while
        // FoodOrderActivity covers this screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FoodOrderActivity returns RESULT_OK once the order is placed; it is passed up with stage
        // "999".
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("stage", "999");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Cart-change event; its fields are not read here.
     */
    public static class ListenerFireBase {
        public final String param_stage, order_id;

        public ListenerFireBase(String param_stage, String order_id) {
            this.param_stage = param_stage;
            this.order_id = order_id;
        }
    }

    /**
     * Pages and titles sit in two lists that addFragment keeps in step, so index i of one matches
     * index i of the other. All pages must be added before setAdapter, since adding does not
     * notify the pager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page only when its manager holds no fragment for
            // that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
