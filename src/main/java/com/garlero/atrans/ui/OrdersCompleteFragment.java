/*
 * Lists the customer's orders in a pull-to-refresh RecyclerView and opens
 * OrdersCompleteDetailActivity for a tapped row. LoadAllOrdersComplete posts the user id stored by
 * SharedPreferencesProvider to getOrderList. It runs on every onStart and on each pull, and the
 * call it keeps in orderList is cancelled by onStop or by the next load. An accepted reply becomes
 * payload, which feeds a new ListOrdersProgressAdapter and also answers row taps by position.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListOrdersProgressAdapter;
import com.garlero.atrans.framework.FragmentFramework;
import com.garlero.atrans.interfaces.ClickListener;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetOrderList;
import com.garlero.atrans.retrofit.response.ListOrder;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.UtilsDialog;
import com.garlero.atrans.utils.recycler_view.RecyclerTouchListener;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersCompleteFragment extends FragmentFramework {

    ListOrdersProgressAdapter adapter;
    Call<ApiGetOrderList> orderList;
    ProgressDialog pDialog;
    ListOrder model;
    /**
     * Orders from the last accepted reply. The adapter and the tap handler share this list, so row
     * n in the view is element n here.
     */
    List<ListOrder> payload;

    @BindView(R.id.refresh) MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.rvList) RecyclerView rvList;
    @BindView(R.id.tvEmpty) TextView tvEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_orders_process, container, false);
        // Binding must come before the listeners are attached, since both listeners are set on the
        // bound refresh layout and list.
        ButterKnife.bind(this, rootView);

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                // Pull-to-refresh reruns the same request. Every answer calls finishRefresh to
                // stop the spinner.
                LoadAllOrdersComplete(rootView);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

            }

        });

        rvList.addOnItemTouchListener(new RecyclerTouchListener(mActivity, rvList, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                model = payload.get(position);

                Intent intent = new Intent(mActivity, OrdersCompleteDetailActivity.class);
                // Passes the tapped row's purchase id under "order_id", the key the detail screen
                // reads in initOrderInfo.
                intent.putExtra("order_id", model.getIdPurchase());
                startActivityForResult(intent, 1011);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the most recent list call; onStart loads again. onStart always runs before
        // onStop, so orderList has been assigned by now.
        orderList.cancel();
    }

    public static OrdersCompleteFragment newInstance() {
        OrdersCompleteFragment fragment = new OrdersCompleteFragment();
        Bundle args = new Bundle();
        // The arguments are an empty Bundle; the fragment takes no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call cancels the previous one, sends a new request and rebuilds the adapter on
     * acceptance. A refused status only dismisses the dialog and shows no message. An HTTP error
     * or a failure shows a dialog; a cancelled call shows nothing.
     */
    public void LoadAllOrdersComplete(final View rootView) {

        // The same dialog is reused through showLoading and shown again on each load,
        // pull-to-refresh included.
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        HashMap<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns the stored user id into its text form.
        params.put("customer_id", ""+ SharedPreferencesProvider.getInstance(mActivity).getUserID());
        params.put("tipe_order", "2");
        params.put("key_signature", "YOUR_KEY_SIGNATURE");
        params.put("key_id", "YOUR_KEY_ID");

        // The old call is cancelled before the field is reassigned, because after reassignment
        // nothing refers to it and it could no longer be cancelled.
        if (orderList != null) orderList.cancel();
        // Kept in the field so onStop, or the next load, can cancel the call while it is in
        // flight.
        orderList = REST_Controller.CLIENT.getOrderList(params);
        orderList.enqueue(new Callback<ApiGetOrderList>() {
            @Override
            public void onResponse(Call<ApiGetOrderList> call, Response<ApiGetOrderList> response) {
                // finishRefresh runs first for accepted, refused and HTTP-error replies alike, so
                // the pull spinner stops whichever branch follows.
                materialRefreshLayout.finishRefresh();

                //-- Request Success
                if(response.isSuccessful()) {

                    //-- Request Accepted
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {

                        //-- Dismiss Dialog
                        pDialog.dismiss();

                        // Only status exactly 1 reaches here, as the bounds 1..1 admit no other
                        // value.
                        payload = response.body().getListOrder();

                        //process recycleview
                        adapter = new ListOrdersProgressAdapter(mActivity, payload);
                        // Each accepted load attaches a new adapter and a new LinearLayoutManager,
                        // replacing the previous ones rather than updating them.
                        rvList.setAdapter(adapter);
                        rvList.setLayoutManager(new LinearLayoutManager(mActivity));

                    } else {
                        //-- Dismiss Dialog
                        pDialog.dismiss();
                    }

                    //-- Request Error
                } else {
                    //-- Parse the Response Body
                    ApiBasic basic = ErrorUtils.parseError(response, mActivity);

                    //-- Show Basic Dialog
                    UtilsDialog.showBasicDialog(mActivity, "OK", basic.getMessage()).show();

                    //-- Dismiss Dialog
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetOrderList> call, Throwable t) {
                // The cancellation check comes first, so a cancel from onStop or a newer load
                // touches neither the refresh layout nor the dialogs.
                if (call.isCanceled()) return;
                materialRefreshLayout.finishRefresh();
                //-- Request Gagal

                //-- Dismiss Dialog
                pDialog.dismiss();

                //-- Show Dialog
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        // getView returns the root from onCreateView, which runs before onStart in the fragment
        // lifecycle.
        LoadAllOrdersComplete(getView());

    }

}
