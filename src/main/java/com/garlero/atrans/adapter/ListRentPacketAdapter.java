package com.garlero.atrans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.GetPaketRent;
import com.garlero.atrans.utils.Utils;

import java.util.List;

/**
 * Lists rent packets as rows, each holding a radio button with the packet name and a formatted
 * price, and clears the previously checked packet when another one is clicked. The selection is
 * kept in two places. The check flag on each GetPaketRent in data survives recycling. The
 * lastChecked button and its position let the click listener reach the previous choice.
 */
public class ListRentPacketAdapter extends RecyclerView.Adapter<ListRentPacketAdapter.MyViewHolder> {

    /**
     * The last checked button and its position, kept per list.
     */
    private int lastCheckedPos = 0;
    private RadioButton lastChecked = null;
    private LayoutInflater inflater;
    private Context context;
    private List<GetPaketRent> data;

    public ListRentPacketAdapter(Context ctx, List<GetPaketRent> data) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_rent_packet_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        GetPaketRent object = data.get(position);
        holder.rbPacketName.setText(object.getNama_paket_rent());
        holder.tvPacketPrice.setText(Utils.formatNumber(object.getTotal_biaya()));
        holder.rbPacketName.setChecked(object.getCheck());

        holder.rbPacketName.setChecked(object.getCheck());
        // The position is stored on the button, so the click listener, attached anew on each bind,
        // reads the row it was bound for.
        holder.rbPacketName.setTag(new Integer(position));

        // The row now showing the checked packet (preselected, or scrolled back into view) is
        // recorded as the last checked one. The first click on another packet then unchecks it.
        if (object.getCheck()) {
            if (holder.rbPacketName.isChecked()) {
                lastChecked = holder.rbPacketName;
                lastCheckedPos = position;
            }
        }

        holder.rbPacketName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RadioButton cb = (RadioButton) view;
                int clickedPos = ((Integer) cb.getTag()).intValue();

                // Worked case: packet 0 is recorded as checked and packet 2 is clicked. The
                // clicked button is now checked, so the row 0 button is unchecked and data[0] is
                // cleared. lastChecked then points at the row 2 button with lastCheckedPos 2, and
                // the final step sets data[2] to true.
                if (cb.isChecked()) {
                    // Until some row has been recorded, lastChecked is null and nothing is
                    // cleared, even though lastCheckedPos starts at 0.
                    if (lastChecked != null) {
                        lastChecked.setChecked(false);
                        data.get(lastCheckedPos).setCheck(false);
                    }

                    lastChecked = cb;
                    lastCheckedPos = clickedPos;
                } else
                    lastChecked = null;

                // Writing the flag back to the model keeps the choice when the row is scrolled
                // away and bound again.
                data.get(clickedPos).setCheck(cb.isChecked());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rbPacketName)
        RadioButton rbPacketName;
        @BindView(R.id.tvPacketPrice)
        TextView tvPacketPrice;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
