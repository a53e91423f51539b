/*
 * Shows help topics as collapsible cards, where each DummyHelp supplies a title, an image and a
 * list of question-and-answer pairs. Binding rebuilds the pair rows inside llDetail from scratch
 * and resets the card to collapsed. Tapping the title bar then toggles between collapsed (white
 * bar, up arrow) and expanded (gray bar, down arrow). The toggle reads llDetail's current
 * visibility, so that view is the only record of whether a card is open.
 */
package com.garlero.atrans.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.DummyHelp;
import com.garlero.atrans.retrofit.object.HelpDetail;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

public class ListHelpAdapter extends RecyclerView.Adapter<ListHelpAdapter.MyViewHolder>{

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<DummyHelp> data;

    /**
     * Keeps the list by reference, and its size is the item count.
     */
    public ListHelpAdapter(Context context, ArrayList<DummyHelp> list){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_help_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Calendar calendar = Calendar.getInstance();

        DummyHelp mData = data.get(position);

        // The title is parsed as HTML, so tags in it become styled text instead of showing as
        // written.
        holder.tvHelpName.setText(Html.fromHtml(mData.getTitle()));

        ArrayList<HelpDetail> detail = mData.getPayload();
        // Removes rows added by an earlier bind. Without this step, a reused holder would also
        // show the previous topic's questions.
        holder.llDetail.removeAllViews();
        // A reused holder starts collapsed, as the layout does, whatever topic it showed before.
        holder.llDetail.setVisibility(View.GONE);
        holder.llHelpName.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        holder.ivArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow));

        // One row is inflated per detail entry, in list order. The payload must be non-null, and
        // an empty payload leaves llDetail empty.
        for (HelpDetail mDetail: detail) {
            // With a null root, the inflated row's own layout_ attributes are dropped, and addView
            // gives it the container's default params.
            View qaRow = inflater.inflate(R.layout.layout_help_qa_row, null);

            TextView tvQuestion = qaRow.findViewById(R.id.tvQuestion);
            TextView tvAnswer = qaRow.findViewById(R.id.tvAnswer);

            tvQuestion.setText(mDetail.getQuestion());
            tvAnswer.setText(mDetail.getAnswer());

            holder.llDetail.addView(qaRow);
        }

        // Loads the image asynchronously into ivImage. Picasso cancels any earlier pending request
        // for the same view when the holder is rebound.
        Picasso.with(context).load(mData.getImage()).into(holder.ivImage);

        // Each bind replaces the previous listener. It acts on the holder's views at tap time, so
        // it toggles whichever topic the holder shows then.
        holder.llHelpName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is expanded, so this branch collapses it. These three settings match
                // the reset done during binding.
                if(holder.llDetail.getVisibility() == View.VISIBLE){
                    holder.llDetail.setVisibility(View.GONE);
                    holder.llHelpName.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    holder.ivArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow));
                } else {
                    holder.llDetail.setVisibility(View.VISIBLE);
                    holder.llHelpName.setBackgroundColor(context.getResources().getColor(R.color.colorGray4));
                    holder.ivArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvHelpName)
        TextView tvHelpName;
        @BindView(R.id.llDetail)
        LinearLayout llDetail;
        @BindView(R.id.llHelpName)
        LinearLayout llHelpName;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
