/*
 * Lists food categories in a RecyclerView and opens the merchant list for the category tapped.
 * Each row shows the category name and an image sized from the display width. The click listener
 * is set once per holder; it takes the category at the holder's current position and starts
 * FoodMerchantListActivity for a result, passing along the product id and coordinates given to the
 * constructor. mData is shared by binding and clicks, so it holds whichever item was touched last.
 */
package com.garlero.atrans.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.GetSearchCategoryList;
import com.garlero.atrans.ui.FoodMerchantListActivity;
import com.garlero.atrans.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.parceler.Parcels;

public class ListFoodCategoryAdapter extends RecyclerView.Adapter<ListFoodCategoryAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<GetSearchCategoryList> data;
    GetSearchCategoryList mData;
    private static int lastCheckedPos = 0;
    private static RadioButton lastChecked = null;
    int product_id;
    double longitude;
    double latitude;

    /**
     * Note the argument order: latitude comes before longitude here.
     */
    public ListFoodCategoryAdapter(Context context, List<GetSearchCategoryList> data, int product_id, double lat, double longt) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.product_id = product_id;
        this.latitude = lat;
        this.longitude = longt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_food_category_row, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        holder.flChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the adapter position on each click keeps the right category when the
                // holder has been rebound to another row.
                mData = data.get(holder.getAdapterPosition());

                Intent intent = new Intent(context, FoodMerchantListActivity.class);
                intent.putExtra("GetFoodCategory", Parcels.wrap(mData));
                intent.putExtra("product_id", product_id);
                intent.putExtra("latitude", latitude);
                // The cast below requires context to be an Activity; the result returns to that
                // Activity with request code 902.
                intent.putExtra("longitude", longitude);
                ((Activity) context).startActivityForResult(intent, 902);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        mData = data.get(position);

        holder.tvCategoryName.setText(mData.getName());
        // The image box is half the display width wide and a quarter of it high, so a display 1080
        // pixels wide gives a 540 by 270 box; centerInside fits the whole image within that box.
        Picasso.with(context)
                .load(mData.getImage())
                .resize(Utils.getDisplayWidth(context) / 2, Utils.getDisplayWidth(context) / 4)
                .centerInside()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.ivCategoryPhoto);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCategoryPhoto) ImageView ivCategoryPhoto;
        @BindView(R.id.tvCategoryName) TextView tvCategoryName;
        @BindView(R.id.flChoose) FrameLayout flChoose;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
