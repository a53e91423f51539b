/*
 * Lists food filter entries, each with an optional type label above it, and opens a merchant's
 * main screen when an entry is tapped. onBindViewHolder sets each row's name and shows, hides or
 * collapses its label according to the entry's isRecent value. The click listener is set once per
 * holder. It reads the entry at the holder's current position, starts FoodMainMerchantActivity for
 * a result with the merchant id, distance, product id and coordinates, and then finishes the
 * hosting Activity. mData is shared between binding and clicks, so it holds only the last item
 * touched.
 */
package com.garlero.atrans.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.SampleFoodFilter;
import com.garlero.atrans.ui.FoodMainMerchantActivity;

import java.util.ArrayList;

public class ListFoodFilterAdapter extends RecyclerView.Adapter<ListFoodFilterAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SampleFoodFilter> data;
    SampleFoodFilter mData;
    int first_time = 1;
    int first_time_rent = 1;
    int product_id;
    double longitude;
    double latitude;
    private static int lastCheckedPos = 0;
    private static RadioButton lastChecked = null;

    /**
     * Unlike the category adapter, this constructor takes longitude before latitude.
     */
    public ListFoodFilterAdapter(Context context, ArrayList<SampleFoodFilter> data, int product_id, double lng, double lat) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.product_id = product_id;
        this.longitude = lng;
        this.latitude = lat;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_food_filter_row, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        holder.llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is clicked, because holders are reused across
                // rows.
                mData = data.get(holder.getAdapterPosition());

                Intent intent = new Intent(context, FoodMainMerchantActivity.class);
                intent.putExtra("merchant_id", mData.getId());
                intent.putExtra("product_id", product_id);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                // Distance comes from the tapped entry, while product id and coordinates are the
                // ones given to the constructor. Both casts below need context to be an Activity,
                // which is finished right after the start call, so this list closes as the
                // merchant screen opens.
                intent.putExtra("distance", mData.getDistance());
                ((Activity) context).startActivityForResult(intent, 902);
                ((Activity) context).finish();
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        mData = data.get(position);

        // isRecent 1 shows the header at full height (a reused row may carry the gap's 10 px
        // cap), 2 keeps an invisible 10 px gap in its place, and any other value removes it.
        if (mData.getIsRecent() == 1) {
            holder.tvType.setMaxHeight(Integer.MAX_VALUE);
            holder.tvType.setVisibility(View.VISIBLE);
        } else if (mData.getIsRecent() == 2) {
            holder.tvType.setHeight(10);
            holder.tvType.setVisibility(View.INVISIBLE);
        } else {
            holder.tvType.setVisibility(View.GONE);
        }
        holder.tvFilterName.setText(mData.getName());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType) TextView tvType;
        @BindView(R.id.tvFilterName) TextView tvFilterName;
        @BindView(R.id.llChoose) LinearLayout llChoose;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
