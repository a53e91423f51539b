/*
 * Fills a RecyclerView with order rows. Each row shows an icon chosen by the order's product id,
 * the transaction date and time, the destination, and the stage name in upper case.
 * onCreateViewHolder inflates the rows, and MyViewHolder finds their views through ButterKnife.
 * onBindViewHolder then fills them from the list passed to the constructor, which is kept by
 * reference rather than copied.
 */
package com.garlero.atrans.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.response.ListOrder;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ListOrdersProgressAdapter extends RecyclerView.Adapter<ListOrdersProgressAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * This is the caller's own list, and getItemCount and onBindViewHolder read it live, so
     * changes show once the caller notifies the adapter.
     */
    private List<ListOrder> data;

    public ListOrdersProgressAdapter(Context ctx, List<ListOrder> data) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_orders_process_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat format2 = new SimpleDateFormat("dd MMMM yyyy hh:mm");

        ListOrder current = data.get(position);

        int idProduct = current.getIdProduct();

        // Every branch loads an image, so a recycled row never keeps the previous order's icon.
        // Ids 2, 10, 11, 14 and 15 share the same car image, and any id not listed, such as 3,
        // falls through to the box image.
        if (idProduct == 1) {
            Picasso.with(context).load(R.drawable.ic_ojek1).into(holder.ivImage);
        } else if (idProduct == 2) {
            Picasso.with(context).load(R.drawable.ic_car1).into(holder.ivImage);
        } else if (idProduct == 4) {
            Picasso.with(context).load(R.drawable.ic_send1).into(holder.ivImage);
        } else if (idProduct == 8) {
            Picasso.with(context).load(R.drawable.ic_rent1).into(holder.ivImage);
        } else if (idProduct == 9) {
            Picasso.with(context).load(R.drawable.ic_food1).into(holder.ivImage);
        } else if (idProduct == 10) {
            Picasso.with(context).load(R.drawable.ic_car1).into(holder.ivImage);
        } else if (idProduct == 11) {
            Picasso.with(context).load(R.drawable.ic_car1).into(holder.ivImage);
        } else if (idProduct == 14) {
            Picasso.with(context).load(R.drawable.ic_car1).into(holder.ivImage);
        } else if (idProduct == 15) {
            Picasso.with(context).load(R.drawable.ic_car1).into(holder.ivImage);
        } else {
            Picasso.with(context).load(R.drawable.ic_box1).into(holder.ivImage);
        }

        // Date and time are joined with a single space and shown as they arrive, without parsing.
        String strDate = current.getTglTransaksi() + " " + current.getOrderTime();

        holder.tvDate.setText(strDate);
        holder.tvAddress.setText(current.getTujuan());
        // The no-argument toUpperCase converts using the default locale.
        holder.tvStatus.setText(current.getNamaStage().toUpperCase());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        /**
         * These fields are package-private because the binding class writes them directly.
         */
        @BindView(R.id.card_view)
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Fills the five annotated fields from itemView, so onBindViewHolder can use them
            // without further lookups.
            ButterKnife.bind(this, itemView);
        }

    }
}
