/*
 * Shows the menu items of one food category for a merchant as a list. newInstance stores the
 * category and merchant info as Parceler-wrapped arguments, and onCreateView unwraps them. Each
 * onStart rebuilds the list: items come from DummyData, quantities saved in Realm OrdersDetail
 * rows for the same menu item are copied onto them, and a new adapter is attached to the
 * RecyclerView.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListFoodMenuListAdapter;
import com.garlero.atrans.framework.FragmentFramework;
import com.garlero.atrans.retrofit.object.Food;
import com.garlero.atrans.retrofit.object.FoodCategory;
import com.garlero.atrans.retrofit.object.OrdersDetail;
import com.garlero.atrans.retrofit.response.ApiGetMerchantInfo;
import com.garlero.atrans.utils.DummyData;

import java.util.ArrayList;

import org.parceler.Parcels;

public class FoodMainMerchantFragment extends FragmentFramework{
    @BindView(R.id.rvList)
    RecyclerView rvList;
    ListFoodMenuListAdapter adapter;
    ProgressDialog pDialog;
    FoodCategory mFoodCategory;
    private ArrayList<Food> datas;
    private ApiGetMerchantInfo mApiGetMerchantInfo;
    private int product_id;

    /**
     * The argument keys written here must match the ones read back in onCreateView; Parcels.wrap
     * lets these objects travel in the Bundle.
     */
    public static FoodMainMerchantFragment newInstance(FoodCategory foodCategory, ApiGetMerchantInfo merchantInfo) {
        FoodMainMerchantFragment frag = new FoodMainMerchantFragment();
        Bundle args = new Bundle();
        args.putParcelable("GetSearchCategoryList", Parcels.wrap(foodCategory));
        args.putParcelable("mApiGetMerchantInfo", Parcels.wrap(merchantInfo));

        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_food_main_merchant, container, false);
        ButterKnife.bind(this, v);
        initRealm();
        // Arguments are unwrapped in onCreateView, which runs before onStart, so both fields are
        // set by the time LoadFoodCategory reads them.
        mFoodCategory = Parcels.unwrap(getArguments().getParcelable("GetSearchCategoryList"));
        mApiGetMerchantInfo = Parcels.unwrap(getArguments().getParcelable("mApiGetMerchantInfo"));
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips the rebuild when the fragment is not attached to an activity.
        if (!isAdded()) {
            return;
        }

        initStart();

    }

    public void initStart() {
        LoadFoodCategory();
    }

    public void LoadFoodCategory() {
        datas = DummyData.getFood(mFoodCategory, mApiGetMerchantInfo.getFood());

        // Per-item lookups run only when at least one stored order detail has this merchant's id;
        // each item then takes the quantity of the first OrdersDetail whose menuId equals its
        // merchant food id, and items with no match keep the quantity they already had.
        if(mRealm.where(OrdersDetail.class).equalTo("merchantId",mApiGetMerchantInfo.getMerchantId()).findAll().size() != 0){
            for(int i=0; i < datas.size(); i++){
                OrdersDetail orders = mRealm.where(OrdersDetail.class).equalTo("menuId", datas.get(i).getMerchantFoodId()).findFirst();
                if(orders != null){
                    datas.get(i).setQty(orders.getQty());
                }
            }
        }

        // A new adapter is built on every call, so returning to the fragment shows current
        // quantities.
        adapter = new ListFoodMenuListAdapter(mActivity, datas, mApiGetMerchantInfo, product_id, mRealm);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setNestedScrollingEnabled(false);
    }

}
