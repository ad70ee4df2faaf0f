/*
 * Shows favourite VendorModel entries as image tiles, loading each photo with Picasso when it is a
 * URL. Taps on a tile and on its remove icon both go to one optional VendorListener, as
 * onItemClick and onAddRemoveClick, with the adapter position read at tap time.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.VendorListener;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.view.DynamicHeightImageView;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteViewHolder> {

    /**
     * Unlike the other adapters, there is no default list; a null list simply gives zero rows
     * through getItemCount.
     */
    private List<VendorModel> data;
    private VendorListener listener;

    public FavouriteAdapter(List<VendorModel> data) {
        this.data = data;
    }

    public void setOnItemClickListener(VendorListener listener) {
        this.listener = listener;
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favourite, parent, false);
        return new FavouriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavouriteViewHolder holder, int position) {

        final VendorModel item = data.get(position);

        // The height ratio is set to 1.0 on every bind, before any image load, so a reused view
        // starts from the same ratio.
        holder.imgContent.setHeightRatio(1.0);
        if (MummyUtils.isURL(item.getPhoto())) {
            holder.imgContent.setImageDrawable(null);
            // The height target is getScreenHalfWidth() divided by 1.2 and truncated: if that
            // returns 540, the height is 450. A width of 0 keeps the aspect ratio, and
            // onlyScaleDown leaves smaller photos as they are.
            Picasso.with(holder.itemView.getContext()).load(item.getPhoto()).resize(0, (int) (MummyUtils.getScreenHalfWidth() / 1.2f)).onlyScaleDown().into(holder.imgContent);
        } else {
            // No photo: the previous row's pending load is cancelled and its image cleared.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgContent);
            holder.imgContent.setImageDrawable(null);
        }

        // Both click listeners are replaced on each bind and capture only the holder, so each tap
        // reports the row's current position.
        holder.imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAddRemoveClick(holder.getAdapterPosition());
                }

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked for an item.
        return data != null ? data.size() : 0;
    }

    static class FavouriteViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemFavourite_imgContent) DynamicHeightImageView imgContent;
        @BindView(R.id.itemFavourite_imgRemove) ImageView imgRemove;

        FavouriteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
