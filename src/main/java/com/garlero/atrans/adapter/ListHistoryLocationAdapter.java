/*
 * Lists past locations. Each row shows an optional type header above a location name, plus a
 * bottom part on every row except the last. Every branch sets visibility explicitly, so a recycled
 * row never keeps the state of the entry it showed before.
 */
package com.garlero.atrans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.HistoryLocation;

import java.util.ArrayList;
import java.util.Calendar;

public class ListHistoryLocationAdapter extends RecyclerView.Adapter<ListHistoryLocationAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<HistoryLocation> data;

    /**
     * Keeps the list by reference. The list's size is the item count and also decides which row
     * counts as last.
     */
    public ListHistoryLocationAdapter(Context context, ArrayList<HistoryLocation> list){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_history_location_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Calendar calendar = Calendar.getInstance();

        HistoryLocation mData = data.get(position);
        // Type and location must both be non-null. An empty string hides the matching text.
        if(mData.getType().isEmpty()){
            holder.tvLocationHeader.setVisibility(View.GONE);
            holder.llLocationHeader.setVisibility(View.GONE);
        } else {
            holder.tvLocationHeader.setVisibility(View.VISIBLE);
            holder.llLocationHeader.setVisibility(View.VISIBLE);
        }

        // This check runs after the type check, so llLocationHeader shows only when type and
        // location are both non-empty. For example, type "Home" with an empty location hides
        // llLocationHeader but leaves tvLocationHeader visible.
        if(mData.getLocation().isEmpty()) {
            holder.tvLocationName.setVisibility(View.GONE);
            holder.llLocationHeader.setVisibility(View.GONE);
        } else {
            holder.tvLocationName.setVisibility(View.VISIBLE);
        }

        holder.tvLocationHeader.setText(mData.getType());
        holder.tvLocationName.setText(mData.getLocation());

        // Only the final position hides the bottom part. With three items, that is position 2.
        if(data.size() - 1 == position)
            holder.llLocationButtom.setVisibility(View.GONE);
        else
            holder.llLocationButtom.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLocationHeader)
        TextView tvLocationHeader;
        @BindView(R.id.tvLocationName)
        TextView tvLocationName;
        @BindView(R.id.llLocationHeader)
        LinearLayout llLocationHeader;
        @BindView(R.id.llLocationButtom)
        LinearLayout llLocationButtom;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
