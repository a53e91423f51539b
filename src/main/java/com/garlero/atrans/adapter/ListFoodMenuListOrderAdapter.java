/*
 * Lists the stored orders from a Realm query as editable rows with quantity buttons and a note
 * field, and writes every change straight back to Realm. Because data is a live RealmResults, each
 * handler reads the order at its current position when the event fires, and every write lands on
 * the stored order itself. Quantity taps post ListenerFireBase events for both
 * FoodMainMerchantActivity and FoodOrderActivity, while note edits post only for the first.
 */
package com.garlero.atrans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.OrdersDetail;
import com.garlero.atrans.retrofit.response.ApiGetMerchantInfo;
import com.garlero.atrans.ui.FoodMainMerchantActivity;
import com.garlero.atrans.ui.FoodOrderActivity;
import com.garlero.atrans.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

public class ListFoodMenuListOrderAdapter extends RecyclerView.Adapter<ListFoodMenuListOrderAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private OrdersDetail mData;
    OrdersDetail mOrdersDetail;
    /**
     * Live query results, not a copy; getItemCount and the position lookups read them as they
     * stand at call time.
     */
    private RealmResults<OrdersDetail> data;
    Realm realm;
    ApiGetMerchantInfo mGetFoodMerchant;
    boolean checkOtherMerchant = false;

    public ListFoodMenuListOrderAdapter(Context context, RealmResults<OrdersDetail> data, ApiGetMerchantInfo mGetFoodMerchant, Realm realm) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;

        this.realm = realm;
        this.mGetFoodMerchant= mGetFoodMerchant;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.layout_food_menu_order_row, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        // Attached once per holder, so one watcher follows the holder through every row it is
        // recycled into.
        holder.etAddNoteHere.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            // Each keystroke runs its own write transaction and posts an event. setText in
            // onBindViewHolder also triggers this watcher, which rewrites the note with the value
            // it already has, or an empty one where it had none.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                int position = holder.getAdapterPosition();
                OrdersDetail order = data.get(position);

                realm.beginTransaction();
                order.setKeterangan(s.toString());
                // order comes from the live results, so this overwrites the same stored order.
                realm.copyToRealmOrUpdate(order);
                realm.commitTransaction();

                EventBus.getDefault().post(new FoodMainMerchantActivity.ListenerFireBase("", ""));

            }
        });

        holder.ivMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = holder.getAdapterPosition();
                OrdersDetail order = data.get(position);
                int qty = order.getQty();

                // Minus stops at 1, so an order is never removed here. Qty 2 becomes 1, and a
                // further tap at 1 returns without writing or posting.
                if (qty==1){
                    return;
                }

                if (qty > 0) {
                    qty = qty - 1;
                    holder.tvQty.setText("" + qty);
                }

                holder.tvQty.setText("" + qty);

                realm.beginTransaction();
                // order is a stored Realm object, so setQty must run inside the open transaction.
                order.setQty(qty);
                realm.copyToRealmOrUpdate(order);
                realm.commitTransaction();

                EventBus.getDefault().post(new FoodMainMerchantActivity.ListenerFireBase("", ""));
                // Each screen listens for its own event class, so one event is posted for each.
                EventBus.getDefault().post(new FoodOrderActivity.ListenerFireBase("", ""));

            }
        });

        holder.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = holder.getAdapterPosition();
                OrdersDetail order = data.get(position);

                int qty = order.getQty();
                // No upper bound: qty 3 becomes 4 and is written at once.
                qty = qty + 1;

                holder.tvQty.setText("" + qty);

                realm.beginTransaction();
                order.setQty(qty);
                realm.copyToRealmOrUpdate(order);
                realm.commitTransaction();

                EventBus.getDefault().post(new FoodMainMerchantActivity.ListenerFireBase("", ""));
                EventBus.getDefault().post(new FoodOrderActivity.ListenerFireBase("", ""));



            }
        });


        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        mData = data.get(position);

        holder.tvMenuName.setText(mData.getMenuName());
        holder.tvHarga.setText(Utils.formatNumber(mData.getPrice()));
        holder.tvQty.setText("" + mData.getQty());
        // Runs after the quantity is shown, and this setText also fires the note watcher for this
        // holder's current position.
        holder.etAddNoteHere.setText(mData.getKeterangan());


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMenuName) TextView tvMenuName;
        @BindView(R.id.tvHarga) TextView tvHarga;
        @BindView(R.id.ivMin) ImageView ivMin;
        @BindView(R.id.tvQty) TextView tvQty;
        @BindView(R.id.ivPlus) ImageView ivPlus;
        @BindView(R.id.etAddNoteHere) EditText etAddNoteHere;




        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the six annotated fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);

        }
    }

}
