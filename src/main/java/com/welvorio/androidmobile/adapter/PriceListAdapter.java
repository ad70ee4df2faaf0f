/*
 * Shows price list entries as rows in a RecyclerView and passes row taps to an optional listener.
 * Each row shows the entry's product name, description, price value and price name. All four are
 * set again on every bind, so a recycled row keeps nothing from its previous entry. The adapter
 * holds the caller's own list, so changes to it appear only after the adapter is notified, as
 * RecyclerView requires.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.PriceListModel;

import java.util.ArrayList;
import java.util.List;

public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.PriceListViewHolder> {

    /**
     * The constructor overwrites this list; a null argument makes getItemCount return zero, so no
     * row is ever bound.
     */
    private List<PriceListModel> data = new ArrayList<>();
    private ItemListener listener;

    public PriceListAdapter(List<PriceListModel> data) {
        this.data = data;
    }

    public void setOnItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public PriceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_list, parent, false);
        return new PriceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PriceListViewHolder holder, int position) {
        PriceListModel priceListModel = data.get(position);
        holder.tvProductName.setText(priceListModel.getProductName());
        holder.tvDescription.setText(priceListModel.getDescription());
        holder.tvPrice.setText(priceListModel.getPriceValue());
        holder.tvPriceName.setText(priceListModel.getPriceName());

        // Each bind sets a new listener, replacing the one left from the row's last entry. The
        // position is read when the row is tapped, so it matches the row's current place, or is
        // NO_POSITION during a removal.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class PriceListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemPriceList_tvProductName) TextView tvProductName;
        @BindView(R.id.itemPriceList_tvDescription) TextView tvDescription;
        @BindView(R.id.itemPriceList_tvPrice) TextView tvPrice;
        @BindView(R.id.itemPriceList_tvPriceName) TextView tvPriceName;

        PriceListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
