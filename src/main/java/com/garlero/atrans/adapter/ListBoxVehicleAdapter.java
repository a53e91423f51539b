/*
 * Shows box packages in a RecyclerView and opens the order screen for the one tapped.
 * onBindViewHolder fills each row with the package name, its three dimensions with the maximum
 * weight, and a photo loaded by Picasso. The click listener is set once per holder in
 * onCreateViewHolder; it reads the package at the holder's current position and starts
 * BoxOrderActivity for a result. Both paths write the shared mData field, so it holds only
 * whichever item was touched last.
 */
package com.garlero.atrans.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.GetPaketBox;
import com.garlero.atrans.ui.BoxOrderActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.parceler.Parcels;

public class ListBoxVehicleAdapter extends RecyclerView.Adapter<ListBoxVehicleAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<GetPaketBox> data;
    GetPaketBox mData;
    private static int lastCheckedPos = 0;
    private static RadioButton lastChecked = null;

    public ListBoxVehicleAdapter(Context context, List<GetPaketBox> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_box_vehicle_row, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        holder.llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at creation, because a
                // holder is reused for different rows.
                mData = data.get(holder.getAdapterPosition());

                Intent intent = new Intent(context, BoxOrderActivity.class);
                // The tapped package and the whole list are sent as Parceler wrappers, so the
                // receiving screen must unwrap both.
                intent.putExtra("GetPaketBox", Parcels.wrap(mData));
                intent.putExtra("GetPaketBoxAll", Parcels.wrap(data));
                // The cast below needs context to be an Activity; the result comes back to that
                // Activity's onActivityResult with request code 902.
                intent.putExtra("product_id", 3);
                ((Activity) context).startActivityForResult(intent, 902);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        mData = data.get(position);

        holder.tvVehicleName.setText(mData.getNama_product());
        // For a package of 40, 30 and 20 with weight 5, this shows "40 x 30 x 20" and then "Maks.
        // 5 Kg" on a second line.
        holder.tvDescription.setText(mData.getPanjang()+" x "+mData.getLebar()+" x "+mData.getTinggi()+"\nMaks. "+mData.getWeight_box()+ " Kg");

        // Each photo is scaled and center-cropped to 100 by 100 pixels, with the launcher icon
        // shown until it loads.
        Picasso.with(context)
                .load(mData.getImage_product())
                .resize(100,100)
                .placeholder(R.mipmap.ic_launcher)
                .centerCrop()
                .into(holder.ivVehiclePhoto);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivVehiclePhoto) ImageView ivVehiclePhoto;
        @BindView(R.id.tvVehicleName) TextView tvVehicleName;
        @BindView(R.id.tvDescription) TextView tvDescription;
        @BindView(R.id.llChoose) LinearLayout llChoose;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
