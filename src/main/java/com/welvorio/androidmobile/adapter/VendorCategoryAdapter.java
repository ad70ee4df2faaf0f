/*
 * Shows categories as rows in a RecyclerView, each with its name and a photo loaded through
 * Picasso, and passes taps to an optional listener. A bind sets the title, then either starts a
 * photo load sized to the row or cancels any earlier load and blanks the image. Either way, a
 * reused row never keeps another category's picture.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.CategoryModel;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VendorCategoryAdapter extends RecyclerView.Adapter<VendorCategoryAdapter.VendorViewHolder> {

    /**
     * Taken from the constructor as given; a null list means no rows, as getItemCount shows.
     */
    private List<CategoryModel> data;
    private ItemListener listener;

    public VendorCategoryAdapter(List<CategoryModel> data) {
        this.data = data;
    }

    public void setOnItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public VendorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor_category, parent, false);
        return new VendorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VendorViewHolder holder, final int position) {
        CategoryModel category = data.get(position);
        holder.tvTitle.setText(category.getName());
        if(MummyUtils.isURL(category.getPhoto())) {
            holder.imgContent.setImageDrawable(null);
            // The target height is 160 dp with a width of 0, so the width follows the photo's
            // aspect ratio; onlyScaleDown keeps a photo that is already shorter than the target at
            // its own size. If the height is 320 px, a 1200x800 photo is decoded at about 480x320.
            Picasso.with(holder.itemView.getContext()).load(category.getPhoto())
                    .resize(0, (int) MummyUtils.convertDpToPx(holder.itemView.getContext(), 160))
                    .onlyScaleDown().into(holder.imgContent);
        } else {
            // No photo: the previous row's pending load is cancelled and its image cleared.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgContent);
            holder.imgContent.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up when the row is tapped, so it matches the row's
                // current place; it is NO_POSITION if the row is being removed.
                if (listener != null)
                    listener.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class VendorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemVendor_imgContent) ImageView imgContent;
        @BindView(R.id.itemVendor_tvTitle) TextView tvTitle;

        VendorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
