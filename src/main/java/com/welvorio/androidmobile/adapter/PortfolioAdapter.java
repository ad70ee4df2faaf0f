/*
 * Shows a list of portfolio entries as photo rows in a RecyclerView, one row per entry, and passes
 * taps to an optional listener. onCreateViewHolder inflates a row and binds its ImageView.
 * onBindViewHolder cancels any load still pending on a reused row, then asks Picasso for the
 * entry's first image. getItemCount counts the same list the caller passed in.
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
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.PortfolioModel;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PortfolioAdapter extends RecyclerView.Adapter<PortfolioAdapter.VendorDetailPhotosViewHolder> {

    /**
     * The constructor replaces this initial list with its argument, which may be null;
     * getItemCount then reports zero rows.
     */
    private List<PortfolioModel> data = new ArrayList<>();
    private ItemListener listener;

    public PortfolioAdapter(List<PortfolioModel> data) {
        this.data = data;
    }

    public void setOnItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public VendorDetailPhotosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new VendorDetailPhotosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VendorDetailPhotosViewHolder holder, int position) {
        PortfolioModel model = data.get(position);
        // Only the first image of an entry is shown; an entry with an empty image list loads
        // nothing. A recycled row's pending load is cancelled and its photo cleared first.
        Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgPhoto);
        holder.imgPhoto.setImageDrawable(null);
        if(model.imgPortfolio.size() > 0) {
            String imgUrl = model.imgPortfolio.get(0).image;
            if (MummyUtils.isURL(imgUrl)) {
                // A width of 0 keeps the aspect ratio set by the target height, and onlyScaleDown
                // never enlarges. If the height works out to 260 px, a 1000x800 photo is decoded
                // at about 325x260, while a 200x100 photo keeps its size. URLs that isURL rejects
                // leave the row blank.
                Picasso.with(holder.itemView.getContext()).load(imgUrl)
                        .resize(0, (int) MummyUtils.convertDpToPx(holder.itemView.getContext(), 130))
                        .onlyScaleDown().into(holder.imgPhoto);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the row is tapped, so it follows moves; it can be
                // RecyclerView.NO_POSITION while the row is being removed.
                if (listener != null)
                    listener.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class VendorDetailPhotosViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemVendorDetailPhotos_imgPhoto) ImageView imgPhoto;

        VendorDetailPhotosViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
