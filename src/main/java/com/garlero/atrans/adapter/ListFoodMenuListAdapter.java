/*
 * Shows a merchant's menu as rows with plus and minus buttons, and mirrors each row's quantity
 * into a Realm table of OrdersDetail records keyed by menu id. A tap first runs checkCart. If the
 * stored orders belong only to other merchants, a confirmation dialog offers to delete them and
 * then repeats the tap. Otherwise the tap changes the Food quantity in the list, shows it, and
 * insertData writes, updates or deletes the matching order. Each of these writes is followed by an
 * EventBus post of an empty ListenerFireBase event, so subscribers can refresh from the table.
 */
package com.garlero.atrans.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.Food;
import com.garlero.atrans.retrofit.object.OrdersDetail;
import com.garlero.atrans.retrofit.response.ApiGetMerchantInfo;
import com.garlero.atrans.ui.FoodMainMerchantActivity;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ListFoodMenuListAdapter extends RecyclerView.Adapter<ListFoodMenuListAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Food of the row bound most recently; each onBindViewHolder call overwrites it.
     */
    Food mData;
    OrdersDetail mOrdersDetail;
    /**
     * Held by reference, so quantity taps change the same Food objects the caller passed in.
     */
    private ArrayList<Food> data;
    Realm realm;
    ApiGetMerchantInfo mGetFoodMerchant;
    AlertDialog alertDialog;
    int product_id;
    /**
     * Both are refilled by checkCart at each tap; the dialog's OK handler deletes every row held
     * in allOrders.
     */
    RealmResults<OrdersDetail> allOrders;
    RealmResults<OrdersDetail> filteredOrders;
    /**
     * True while the stored orders all belong to other merchants. While it is true, any quantity
     * change first asks to clear them. checkCart works it out at each plus or minus tap.
     */
    boolean checkOtherMerchant = false;


    public ListFoodMenuListAdapter(Context context, ArrayList<Food> data, ApiGetMerchantInfo mGetFoodMerchant, int product_id, Realm realm) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.product_id = product_id;
        this.realm = realm;
        this.mGetFoodMerchant= mGetFoodMerchant;


    }

    /**
     * Works out checkOtherMerchant from the order table as it is now. An empty table leaves the
     * flag false. Only a non-empty table with no order for this merchant id sets it.
     */
    private void checkCart() {
        allOrders = realm.where(OrdersDetail.class).findAll();
        filteredOrders = realm.where(OrdersDetail.class).equalTo("merchantId", mGetFoodMerchant.getMerchantId()).findAll();
        checkOtherMerchant = filteredOrders.size() == 0 && allOrders.size() > 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With attachToRoot false, RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.layout_food_menu_row, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        // Listeners are set once per holder, not per bind. They read the position from
        // getAdapterPosition at click time, so a recycled holder acts on the row it shows now.
        holder.ivMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                checkCart();
                if(checkOtherMerchant){
                    // context is cast to Activity, so the adapter must be built with an Activity
                    // context.
                    alertDialog = UtilsDialog.showBasicDialogKonfirmation((Activity) context, context.getResources().getString(R.string.food_add_new_menu_alert));
                    alertDialog.show();

                    // getButton returns the button only after show, so the handler is attached
                    // afterwards. Because it replaces the button's default handling, the dialog
                    // has to be dismissed explicitly.
                    Button btnOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            realm.beginTransaction();
                            // allOrders was found with no filter, so this removes every stored
                            // order, all of which belong to other merchants at this point.
                            allOrders.deleteAllFromRealm();
                            realm.commitTransaction();
                            EventBus.getDefault().post(new FoodMainMerchantActivity.ListenerFireBase("", ""));
                            // The cart is empty now, so the repeated click takes the normal
                            // branch instead of reopening the dialog.
                            holder.ivMin.performClick();
                            alertDialog.dismiss();
                        }
                    });

                } else {
                    int position = holder.getAdapterPosition();
                    Food food = data.get(position);
                    int qty = food.getQty();

                    // At zero the quantity stays zero, but insertData still runs with 0 and
                    // removes any stored order. Example: qty 1 becomes 0, tvQty shows 0 and the
                    // order is deleted.
                    if (qty > 0) {
                        qty = qty - 1;
                        data.get(position).setQty(qty);
                        holder.tvQty.setText("" + qty);

                    }
                    holder.tvQty.setText("" + qty);
                    insertData(food, qty);
                }


            }
        });

        holder.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                checkCart();
                if(checkOtherMerchant){
                    alertDialog = UtilsDialog.showBasicDialogKonfirmation((Activity) context, context.getResources().getString(R.string.food_add_new_menu_alert));
                    alertDialog.show();

                    Button btnOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            realm.beginTransaction();
                            allOrders.deleteAllFromRealm();
                            realm.commitTransaction();
                            EventBus.getDefault().post(new FoodMainMerchantActivity.ListenerFireBase("", ""));
                            // As for the minus button: the repeated click applies the increment.
                            holder.ivPlus.performClick();
                            alertDialog.dismiss();
                        }
                    });

                } else {

                    int position = holder.getAdapterPosition();
                    Food food = data.get(position);
                    int qty = food.getQty();
                    // There is no upper limit. From 0 the quantity becomes 1 and a new order is
                    // created; from 2 it becomes 3 and the stored order is updated.
                    qty = qty + 1;
                    data.get(position).setQty(qty);

                    holder.tvQty.setText("" + qty);
                    insertData(food, qty);
                }


            }
        });

        return holder;
    }

    /**
     * Keeps the order table in step with one Food, matching orders by the food's merchant food id,
     * which is also used as the order id. A qty of 0 deletes that order; any other qty updates it
     * or creates it.
     */
    public void insertData(Food food, int qty) {

        //cek berapa qty nya
        if (qty == 0) {
            //delete dari table
            realm.beginTransaction();
            // The lookup runs inside the transaction, so finding and deleting happen in one write.
            // When no order matches, the transaction still commits and the event is still posted.
            mOrdersDetail = realm.where(OrdersDetail.class).equalTo("menuId", food.getMerchantFoodId()).findFirst();
            if (mOrdersDetail != null) {
                mOrdersDetail.deleteFromRealm();
            }

            realm.commitTransaction();
            EventBus.getDefault().post(new FoodMainMerchantActivity.ListenerFireBase("", ""));
            return;
        }

        //create or update data
        realm.beginTransaction();

        mOrdersDetail = realm.where(OrdersDetail.class).equalTo("menuId", food.getMerchantFoodId()).findFirst();
        if (mOrdersDetail == null) {
            // A new order takes its price, name and category from the Food, the merchant id from
            // the merchant info, and starts with an empty note.
            mOrdersDetail = new OrdersDetail();
            mOrdersDetail.setId(food.getMerchantFoodId());
            mOrdersDetail.setQty(qty);
            mOrdersDetail.setCategoryId(food.getFoodCategoryId());
            mOrdersDetail.setMenuId(food.getMerchantFoodId());
            mOrdersDetail.setMenuName(food.getFoodName());
            mOrdersDetail.setMerchantId(mGetFoodMerchant.getMerchantId());
            mOrdersDetail.setPrice(food.getPrice());
            mOrdersDetail.setKeterangan("");
        } else {
            mOrdersDetail.setQty(qty);
        }

        // Stores a new order, or rewrites the one found above, inside the same open transaction.
        realm.copyToRealmOrUpdate(mOrdersDetail);
        realm.commitTransaction();
        EventBus.getDefault().post(new FoodMainMerchantActivity.ListenerFireBase("", ""));

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The quantity shown comes from the Food in the list, not from the table, so it reflects
        // the taps made in this adapter.
        mData = data.get(position);

        holder.tvMenuName.setText(mData.getFoodName());
        holder.tvHarga.setText(Utils.formatNumber(mData.getPrice()));


        holder.tvQty.setText("" + mData.getQty());

        // Picasso loads the banner image asynchronously and fits it to a 200 by 200 centre crop,
        // showing the launcher icon until it arrives.
        Picasso.with(context)
                .load(mData.getBannerImage())
                .resize(200, 200)
                .placeholder(R.mipmap.ic_launcher)
                .centerCrop()
                .into(holder.ivMenuPhoto);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivMenuPhoto) ImageView ivMenuPhoto;
        @BindView(R.id.tvMenuName) TextView tvMenuName;
        @BindView(R.id.tvHarga) TextView tvHarga;
        @BindView(R.id.ivMin) ImageView ivMin;
        @BindView(R.id.tvQty) TextView tvQty;
        @BindView(R.id.ivPlus) ImageView ivPlus;



        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the six annotated fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);

        }
    }

}
