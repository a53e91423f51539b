/*
 * A RecyclerView adapter over a list of ReasonReject that the caller owns. Each row inflates
 * layout_cancel_order_row and shows the reason's getMessageStatus text. The adapter keeps the list
 * by reference, so later changes to it show only after the owner notifies the adapter.
 */
package com.garlero.atrans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.ReasonReject;

import java.util.List;

/**
 * Lists the reasons for cancelling an order, one text row each. Taps are handled by the screen.
 */
public class ListCancelOrderAdapter extends RecyclerView.Adapter<ListCancelOrderAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<ReasonReject> data;

    public ListCancelOrderAdapter(Context context, List<ReasonReject> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve.
        View view = inflater.inflate(R.layout.layout_cancel_order_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position comes from RecyclerView, so it always lies below getItemCount, which is
        // data.size().
        ReasonReject mData = data.get(position);
        holder.tvReason.setText(mData.getMessageStatus());
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows. A null list would fail here, so the constructor needs a
        // real list.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvReason)
        TextView tvReason;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills tvReason through ListCancelOrderAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
