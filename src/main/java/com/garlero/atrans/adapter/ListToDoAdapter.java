/*
 * Shows products as rows, each with an icon above a name, and turns a tap on a row into
 * navigation. The click listener is attached once per holder in onCreateViewHolder and looks up
 * the product at click time. onBindViewHolder only sets the icon and name, so a recycled row needs
 * no new listener. Every tap except id 999 opens a screen with the product id as an extra and
 * request code 901, so the result comes back to the hosting activity.
 */
package com.garlero.atrans.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.Product;
import com.garlero.atrans.ui.BoxVehicleActivity;
import com.garlero.atrans.ui.FoodCategoryActivity;
import com.garlero.atrans.ui.OrdersActivity;
import com.garlero.atrans.ui.RentLocationActivity;
import com.garlero.atrans.ui.SendOrdersActivity;

import java.util.ArrayList;

public class ListToDoAdapter extends RecyclerView.Adapter<ListToDoAdapter.MyViewHolder> {

    /**
     * This is the same list object the caller passed in, read on every bind and every click.
     */
    ArrayList<Product> data = null;
    private LayoutInflater inflater;
    private Context context;

    public ListToDoAdapter(Context ctx, ArrayList<Product> data) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dz_item_to_do, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position, so the right product is
                // found even if items have moved since the holder was created.
                Product object = data.get(holder.getAdapterPosition());

                if (object.getId() == 999) {
                    // Id 999 leaves the app: the Play Store listing is opened with ACTION_VIEW
                    // through plain startActivity, so no result is expected.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.arc.rentcar");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                    ((Activity) context).startActivity(goToMarket);
                } else if (object.getId() == 8) {
                    // Ids route to screens as follows: 8 to rent location, 3 to box vehicle, 4 and
                    // 15 to send orders, 5 to food category, and any other id to the general
                    // orders screen. Each cast requires the adapter's context to be an Activity.
                    Intent intent = new Intent(context, RentLocationActivity.class);
                    intent.putExtra("product_id", object.getId());
                    ((Activity) context).startActivityForResult(intent, 901);
                } else if (object.getId() == 3) {
                    Intent intent = new Intent(context, BoxVehicleActivity.class);
                    intent.putExtra("product_id", object.getId());
                    ((Activity) context).startActivityForResult(intent, 901);
                } else if (object.getId() == 4 || object.getId() == 15) {
                    Intent intent = new Intent(context, SendOrdersActivity.class);
                    intent.putExtra("product_id", object.getId());
                    ((Activity) context).startActivityForResult(intent, 901);
                } else if (object.getId() == 5) {
                    Intent intent = new Intent(context, FoodCategoryActivity.class);
                    intent.putExtra("product_id", object.getId());

                    ((Activity) context).startActivityForResult(intent, 901);
                } else {
                    Intent intent = new Intent(context, OrdersActivity.class);
                    intent.putExtra("product_id", object.getId());
                    ((Activity) context).startActivityForResult(intent, 901);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Product object = data.get(position);
        // The zero arguments leave the left, right and bottom sides empty, so the drawable
        // resource from getImage appears above the text.
        holder.tvToDoIconLeft.setCompoundDrawablesWithIntrinsicBounds(0, object.getImage(), 0, 0);
        holder.tvToDoName.setText(object.getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llSelect)
        LinearLayout llSelect;
        @BindView(R.id.tvToDoName)
        TextView tvToDoName;
        @BindView(R.id.tvToDoIconLeft)
        TextView tvToDoIconLeft;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }
}
