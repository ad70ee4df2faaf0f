/*
 * Shows a grid or strip of ImageModel photos in a RecyclerView. Each row loads its image with
 * Picasso when the image field is a URL, and otherwise cancels and clears the view. A group marker
 * is shown when the model's type is "group" in any letter case. Row clicks go to the ItemListener
 * as the current adapter position; with no listener they are ignored. A null list counts as empty.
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
import com.welvorio.androidmobile.model.ImageModel;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotosViewHolder> {

    private List<ImageModel> data = new ArrayList<>();
    private ItemListener listener;

    public PhotosAdapter(List<ImageModel> data) {
        this.data = data;
    }

    public void setOnItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public PhotosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new PhotosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotosViewHolder holder, int position) {
        String url = data.get(position).image;
        // The photo is loaded at 130 dp tall, with its width following the aspect ratio. For
        // example, at density 2 that is 260 px. Smaller images are not enlarged.
        if (MummyUtils.isURL(url)) {
            Picasso.with(holder.itemView.getContext())
                    .load(url)
                    .resize(0, (int)MummyUtils.convertDpToPx(holder.itemView.getContext(), 130))
                    .onlyScaleDown()
                    .into(holder.imgPhoto);
        } else {
            // No photo: the previous row's pending load is cancelled and its image cleared.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgPhoto);
            holder.imgPhoto.setImageDrawable(null);
        }

        // The position is read at click time so it stays correct after the list changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotosAdapter.this.listener != null) {
                    PhotosAdapter.this.listener.onItemClicked(holder.getAdapterPosition());
                }
            }
        });

        // type must be non-null here. Values like "Group" or "GROUP" also show the marker, since
        // the comparison ignores case.
        holder.imgGroupPhoto.setVisibility(data.get(position).type.equalsIgnoreCase("group")? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return (data != null? data.size() : 0);
    }

    static class PhotosViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemVendorDetailPhotos_imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.itemVendorDetailPhotos_imgGroupPhoto)
        ImageView imgGroupPhoto;

        PhotosViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
