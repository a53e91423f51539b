/*
 * Lists insurance options, each showing the covered goods value and the insurance amount, and lets
 * the user pick one by tapping. The selection lives in the adapter as the two text views last
 * highlighted and the tapped position. The click handler updates that state, and onBindViewHolder
 * reads it to color reused rows. The picked row's texts turn the primary color, and the previous
 * pick's texts turn gray.
 */
package com.garlero.atrans.adapter;

import android.content.Context;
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
import com.garlero.atrans.retrofit.object.GetInsurance;
import com.garlero.atrans.utils.Utils;

import java.util.List;

public class ListInsuranceAdapter extends RecyclerView.Adapter<ListInsuranceAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Adapter position of the last tapped row, or -1 before the first tap.
     */
    private int lastCheckedPos = -1;
    private Context context;
    private List<GetInsurance> data;
    GetInsurance mData;
    /**
     * Text views of the currently highlighted row, null until the first tap. Binding uses this
     * null check to tell whether any pick has been made.
     */
    TextView tvNilaiBarangLast = null, tvNilaiInsuranceLast = null;
    private static RadioButton lastChecked = null;

    public ListInsuranceAdapter(Context context, List<GetInsurance> list){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_insurance_row, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        holder.llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData = data.get(holder.getAdapterPosition());
                // The two views are always assigned together, so checking one is enough to know
                // both are non-null.
                if(tvNilaiBarangLast != null) {
                    tvNilaiBarangLast.setTextColor(context.getResources().getColor(R.color.colorGray));
                    tvNilaiInsuranceLast.setTextColor(context.getResources().getColor(R.color.colorGray));
                }

                holder.tvNilaiBarang.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tvNilaiInsurance.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                tvNilaiBarangLast = holder.tvNilaiBarang;
                tvNilaiInsuranceLast = holder.tvNilaiInsurance;
                // The position is read at tap time, so it matches the entry this holder shows now,
                // not the one it was created for.
                lastCheckedPos = holder.getAdapterPosition();
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        mData = data.get(position);

        // The goods value is prefixed with the insurance_asuransi_hingga text and a space. Both
        // amounts go through Utils.formatNumber.
        holder.tvNilaiBarang.setText(context.getResources().getString(R.string.insurance_asuransi_hingga) + " " + Utils.formatNumber(mData.getNilai_barang()));
        holder.tvNilaiInsurance.setText(Utils.formatNumber(mData.getNilai_insurance()));

        // After a tap, a reused row view takes the color of the option it now shows.
        if (tvNilaiBarangLast != null) {
            // For example, with lastCheckedPos 2, the row at position 2 gets colorPrimary and
            // every other row gets colorGray. Before any tap, a row keeps the colors it was
            // inflated with or last bound with.
            int color = context.getResources().getColor(position == lastCheckedPos ? R.color.colorPrimary : R.color.colorGray);
            holder.tvNilaiBarang.setTextColor(color);
            holder.tvNilaiInsurance.setTextColor(color);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNilaiBarang)
        TextView tvNilaiBarang;
        @BindView(R.id.tvNilaiInsurance)
        TextView tvNilaiInsurance;
        @BindView(R.id.llChoose)
        LinearLayout llChoose;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
