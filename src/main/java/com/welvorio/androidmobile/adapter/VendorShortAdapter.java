/*
 * Shows VendorModel rows, each with a name, an HTML-formatted city and category line, and a round
 * avatar. onCreateViewHolder inflates item_vendor_short, and the holder finds its three views
 * once. onBindViewHolder fills them, loading the avatar through Picasso only when the photo is a
 * URL. The list is held as passed in, and a null list counts as zero rows.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.VendorShortListener;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.List;

/**
 * Compact vendor rows (avatar, name, city and category), e.g. "vendors you may like". A row tap
 * goes to the listener with the row's current position.
 */
public class VendorShortAdapter extends RecyclerView.Adapter<VendorShortAdapter.VendorShortViewHolder> {

    /**
     * The caller's own list, not copied; changes the caller makes show only after it notifies the
     * adapter.
     */
    private List<VendorModel> data;
    private VendorShortListener listener;

    public VendorShortAdapter(List<VendorModel> data) {
        this.data = data;
    }

    /**
     * Read at tap time, so it may be set after rows are bound; while it is null, taps do nothing.
     */
    public void setOnItemListener(VendorShortListener listener) {
        this.listener = listener;
    }

    @Override
    public VendorShortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor_short, parent, false);
        return new VendorShortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VendorShortViewHolder holder, int position) {
        VendorModel item = data.get(position);

        holder.tvName.setText(item.getName());
        // Parsed as HTML so that markup in the combined string renders instead of showing as text.
        holder.tvCityCategory.setText(MummyUtils.fromHtml(item.getStringCityCategory()));
        // Cleared first so a recycled row does not show the previous vendor's photo.
        holder.imgAvatar.setImageDrawable(null);
        if (MummyUtils.isURL(item.getPhoto())) {
            // resize with width 0 keeps the aspect ratio at the given height, and onlyScaleDown
            // leaves a smaller image at its own size.
            Picasso.with(holder.itemView.getContext())
                    .load(item.getPhoto())
                    .resize(0, (int) MummyUtils.convertDpToPx(holder.itemView.getContext(), 50))
                    .onlyScaleDown()
                    .into(holder.imgAvatar);
        } else {
            // No photo: the previous row's pending load is cancelled too.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgAvatar);
        }
        // A new listener replaces the one from the row's previous binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The current adapter position, not the bind-time position, which goes stale
                    // after inserts or removals; it can be RecyclerView.NO_POSITION (-1) if the
                    // row was removed before the tap.
                    listener.onItemVendorShortClicked(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so onBindViewHolder never reads it.
        return data != null ? data.size() : 0;
    }

    /**
     * Static, so holders keep no reference to the adapter; the view lookups run once per holder
     * rather than on every bind.
     */
    static class VendorShortViewHolder extends RecyclerView.ViewHolder {
        CircularImageView imgAvatar;
        TextView tvName;
        TextView tvCityCategory;

        VendorShortViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.itemVendorShort_imgAvatar);
            tvName = itemView.findViewById(R.id.itemVendorShort_tvName);
            tvCityCategory = itemView.findViewById(R.id.itemVendorShort_tvCityCategory);
        }
    }
}
