/*
 * Lists photos in a RecyclerView. Each cell loads its image with Picasso at a target height from
 * convertDpToPx(…, 130), shows a marker when the item's type is "group", and reports clicks as the
 * holder's current position to an optional ItemListener.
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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.VendorDetailPhotosViewHolder> {

    /**
     * The initial list is replaced by the constructor argument, which may be null; getItemCount
     * then gives 0.
     */
    private List<ImageModel> data = new ArrayList<>();
    private ItemListener listener;

    public ImageAdapter(List<ImageModel> data) {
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

        ImageModel item = data.get(position);
        // A null image or one that is not a URL leaves the cell without a loaded photo. A recycled
        // cell's pending load is cancelled and its photo cleared first.
        Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgPhoto);
        holder.imgPhoto.setImageDrawable(null);
        if(item.image!=null ) {
            String url = item.image;
            if (MummyUtils.isURL(url)) {
                // Width 0 keeps the aspect ratio while the height is fixed, and onlyScaleDown
                // leaves images that are already shorter at their own size.
                Picasso.with(holder.itemView.getContext())
                        .load(url)
                        .resize(0, (int) MummyUtils.convertDpToPx(holder.itemView.getContext(), 130)).onlyScaleDown()
                        .into(holder.imgPhoto);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position is read at click time, so it stays correct after items move.
                    listener.onItemClicked(holder.getAdapterPosition());
                }
            }
        });

        // type is compared ignoring case, so "Group" also shows the marker; a null type would not
        // reach a match.
        holder.imgGroupPhoto.setVisibility(item.type.equalsIgnoreCase("group")?View.VISIBLE:View.GONE);

    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class VendorDetailPhotosViewHolder extends RecyclerView.ViewHolder {
        @SuppressWarnings("CanBeFinal")
        @BindView(R.id.itemVendorDetailPhotos_imgPhoto)
        ImageView imgPhoto;
        @SuppressWarnings("CanBeFinal")
        @BindView(R.id.itemVendorDetailPhotos_imgGroupPhoto)
        ImageView imgGroupPhoto;

        VendorDetailPhotosViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
