/*
 * Shows a mixed list of advertisements, vendors and categories in a RecyclerView, each row an
 * image whose height follows the item's ratio, plus an add button for vendors and categories.
 * Clicks on a row or on its button report the holder's current adapter position to the
 * VendorListener. The caller sets that listener and the public data list.
 */
package com.welvorio.androidmobile.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.VendorListener;
import com.welvorio.androidmobile.model.AdvertisementModel;
import com.welvorio.androidmobile.model.CategoryModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.view.DynamicHeightImageView;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    @SuppressWarnings("FieldCanBeLocal|WeakerAccess")
    private Activity activity;
    private VendorListener listener;
    /**
     * Set directly by callers; null counts as empty in getItemCount. Items of any other BaseModel
     * type keep the empty URL and ratio 0.0 below.
     */
    public List<BaseModel> data;

    public HomeAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(VendorListener listener) {
        this.listener = listener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);

        return new HomeViewHolder(view);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public void onBindViewHolder(final HomeViewHolder holder, int position) {

        // Defaults for items that match none of the three types; categories also keep ratio 0.0.
        String url = "";
        double ratio = 0.0;
        BaseModel item = data.get(position);
        if (item instanceof AdvertisementModel) {
            AdvertisementModel advertisement = (AdvertisementModel) item;
            // Advertisements have no button, so it is hidden.
            holder.imgAdd.setVisibility(View.GONE);
            url = advertisement.getMedia();
            ratio = advertisement.getRatio();
        } else if (item instanceof VendorModel) {
            VendorModel vendor = (VendorModel) item;
            holder.imgAdd.setVisibility(View.VISIBLE);
            // Favourited vendors show the favourited icon, others the add icon. The button reports
            // the same position as a row click, but to onAddRemoveClick.
            holder.imgAdd.setImageResource(vendor.getFavor() ? R.drawable.ic_favourited : R.drawable.ic_add);
            url = vendor.getPhoto();
            ratio = vendor.getRatio();
            holder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read at click time, so it follows later inserts
                        // and moves; the bound position parameter can be stale by then.
                        listener.onAddRemoveClick(holder.getAdapterPosition());
                    }
                }
            });
        } else if (item instanceof CategoryModel) {
            CategoryModel category = (CategoryModel) item;
            holder.imgAdd.setVisibility(View.VISIBLE);
            // Categories carry no favourite state here, so they show the add icon.
            holder.imgAdd.setImageResource(R.drawable.ic_add);
            url = category.getPhoto();
            holder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddRemoveClick(holder.getAdapterPosition());
                    }
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        holder.imgContent.setHeightRatio(ratio);
        // Only strings accepted by isURL are loaded. The old drawable is cleared first so a
        // recycled cell does not show the previous item's image while the new one loads; with no
        // URL the cell's pending load is cancelled and its image cleared.
        if (MummyUtils.isURL(url)) {
            holder.imgContent.setImageDrawable(null);
            // fitCenter scales the image to fit inside the view without cropping.
            Glide.with(holder.itemView.getContext())
                    .load(url)
                    .apply(new RequestOptions()
                    .fitCenter()).into(holder.imgContent);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.imgContent);
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class HomeViewHolder extends RecyclerView.ViewHolder {

        @SuppressWarnings("CanBeFinal")
        @BindView(R.id.itemHome_imgAdd)
        ImageView imgAdd;

        @SuppressWarnings("CanBeFinal")
        @BindView(R.id.itemHome_imgContent)
        DynamicHeightImageView imgContent;

        /**
         * ButterKnife fills imgAdd and imgContent from the row view through the matching binding
         * class.
         */
        HomeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
