/*
 * Shows the customer's in-progress orders in a pull-to-refresh list and opens a screen for the
 * tapped order. onStart and each pull call LoadAllOrdersProgress. That method shows a loading
 * dialog and posts the customer id with fixed request keys. On a status-1 reply it puts the
 * returned list into payload and a new adapter on rvList. A tap reads payload at the tapped
 * position, picks the target activity from the order's stage and product id, stores the order id
 * in shared preferences and starts that activity for a result.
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersProcessFragment extends FragmentFramework {
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * Passed back into UtilsDialog.showLoading on each load, which returns the dialog to show; the
     * response and failure branches dismiss it.
     */
    ProgressDialog pDialog;
    ListOrdersProgressAdapter adapter;
    Call<ApiGetOrderList> orderList;
    /**
     * The order last tapped; set just before its screen is chosen and launched.
     */
    ListOrder model;
    /**
     * Rows handed to the adapter in the order the server returned them; click positions index
     * straight into this list, so it must be the same list the adapter was built with.
     */
    List<ListOrder> payload;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so setup
     * belongs in the lifecycle methods; newInstance is the factory.
     */
    public OrdersProcessFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_orders_process, container, false);
        // Binding must run before the listeners below, since they use the bound
        // materialRefreshLayout and rvList.
        ButterKnife.bind(this, rootView);

        // A pull-down reloads the whole list; onRefreshLoadMore does nothing, so there is no
        // paging.
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Runs the same load as onStart; finishRefresh in the callbacks stops the spinner.
                LoadAllOrdersProgress(rootView);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

            }
        });

        // RecyclerTouchListener turns taps on rvList into onClick with the row position, which is
        // used as an index into payload.
        rvList.addOnItemTouchListener(
                new RecyclerTouchListener(mActivity, rvList, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        model = payload.get(position);
                        // Pick the screen matching the order's current stage
                        Intent i;
                        // Stage "0" opens WaitingOrdersActivity and "1" opens
                        // NotFoundDriverActivity. Any other stage opens OrdersActivity, except
                        // stage "7" with product id 8, which opens RentCountingActivity. For
                        // example, stage "7" with product 3 goes to OrdersActivity.
                        if (model.getStage().equals("0")){
                            i = new Intent(mActivity,WaitingOrdersActivity.class);
                        } else if(model.getStage().equals("1")) {
                            i = new Intent(mActivity, NotFoundDriverActivity.class);
                        }else {
                            if (model.getStage().equals("7") && model.getIdProduct() == 8) {
                                i = new Intent(mActivity, RentCountingActivity.class);
                            } else {
                                i = new Intent(mActivity, OrdersActivity.class);
                            }
                        }
                        // The order id is stored in shared preferences as well as passed as an
                        // extra, so it is readable from both places.
                        SharedPreferencesProvider.getInstance(mActivity).setOrderId(
                                model.getIdPurchase()
                        );
                        i.putExtra("product_id", model.getIdProduct());
                        i.putExtra("order_id", model.getIdPurchase());
                        // Started through the host activity, so the result for request code 902
                        // arrives in mActivity's onActivityResult rather than in this fragment's.
                        mActivity.startActivityForResult(i, 902);
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                })
        );

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads on every start, so coming back from an order screen fetches the list again.
        LoadAllOrdersProgress(getView());
    }

    /**
     * Factory used in place of the constructor; the attached Bundle is empty.
     */
    public static OrdersProcessFragment newInstance() {
        OrdersProcessFragment fragment = new OrdersProcessFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the running list request so its callback does not touch views or the dialog
        // once the fragment is hidden; onStart loads again. The load in onStart always runs
        // before onStop, so orderList is set by then.
        orderList.cancel();
    }

    /**
     * Each call shows the loading dialog, replaces the previous request and starts a new one. The
     * callbacks below stop the refresh spinner and close the dialog.
     */
    public void LoadAllOrdersProgress(View rootView){
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID() + "");
        // tipe_order, key_signature and key_id are sent unchanged on every load; only customer_id
        // comes from stored user data.
        map.put("tipe_order", "1");
        map.put("key_signature", "YOUR_KEY_SIGNATURE");
        map.put("key_id", "113");

        // A call still running (the onStart load under a pull) is replaced, so it is cancelled.
        if (orderList != null) orderList.cancel();
        orderList = REST_Controller.CLIENT.getOrderList(map);
        // enqueue runs the request in the background and Retrofit delivers the callbacks on the
        // main thread, so they can touch the views directly.
        orderList.enqueue(new Callback<ApiGetOrderList>() {
            @Override
            public void onFailure(Call<ApiGetOrderList> call, Throwable t) {
                if (call.isCanceled()) return; // cancelled on purpose: nothing to show
                materialRefreshLayout.finishRefresh();
                pDialog.dismiss();

                // ErrorUtils.parseError turns the throwable's text into an ApiBasic, and its
                // message is shown in a dialog with an OK button.
                UtilsDialog.showBasicDialog(mActivity, "OK",
                        ErrorUtils.parseError(t.toString()).getMessage()
                ).show();
            }

            @Override
            public void onResponse(Call<ApiGetOrderList> call, Response<ApiGetOrderList> response) {
                materialRefreshLayout.finishRefresh();
                if (response.isSuccessful()){
                    // Only status 1 counts as success; any other status just closes the dialog and
                    // leaves the previous list on screen.
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1){
                        pDialog.dismiss();

                        // A new adapter and layout manager are set on each successful load rather
                        // than updating the old adapter, so the rows shown and the payload that
                        // clicks index into stay the same list.
                        payload = response.body().getListOrder();
                        adapter = new ListOrdersProgressAdapter(mActivity, payload);
                        rvList.setAdapter(adapter);
                        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
                    }else{
                        pDialog.dismiss();
                    }
                }else{
                    materialRefreshLayout.finishRefresh();
                    // For a non-2xx response, ErrorUtils reads the error body into an ApiBasic
                    // whose message is shown.
                    ApiBasic apiBasic = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiBasic.getMessage()).show();
                    pDialog.dismiss();
                }
            }
        });
    }

}
