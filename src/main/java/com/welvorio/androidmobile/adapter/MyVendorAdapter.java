/*
 * Lists vendors in a RecyclerView, filling each row with a name, rating, review count, location
 * text, avatar and membership badge. The row's remove, message and price-list buttons and the row
 * itself report clicks to a MyVendorListener as the row's current adapter position. The divider is
 * hidden under the last row. The list is held as given, and getItemCount treats null as empty.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.MyVendorListener;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyVendorAdapter extends RecyclerView.Adapter<MyVendorAdapter.MyVendorViewHolder> {

    /**
     * Kept by reference. Callers must notify the adapter after changing it.
     */
    private List<VendorModel> data;
    private MyVendorListener listener;

    public MyVendorAdapter(List<VendorModel> data) {
        this.data = data;
    }

    public void setOnItemListener (MyVendorListener listener) {
        this.listener = listener;
    }

    @Override
    public MyVendorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here; RecyclerView adds it after this returns.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_vendor, parent, false);
        return new MyVendorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyVendorViewHolder holder, int position) {
        // position is always below getItemCount(), so get() is in range while the list is
        // unchanged without notification.
        final VendorModel item = data.get(position);

        holder.tvName.setText(item.getName());
        // rating is passed directly to the rating bar.
        holder.mrbRate.setRating(item.rating);
        // A null review count shows as "0 Reviews", and 12 shows as "12 Reviews".
        holder.tvReview.setText((item.countReview != null ? item.countReview : 0) + " Reviews");
        // The city/category string is parsed as HTML, so markup in it is rendered rather than
        // shown literally.
        holder.tvCityCountry.setText(MummyUtils.fromHtml(item.getStringCityCategory()));
        // Only the last row hides its divider. With 5 vendors, position 4 hides it and positions
        // 0–3 show it. Rows are not rebound when items are added, so a former last row keeps its
        // hidden divider until it is bound again.
        holder.frmLine.setVisibility(position == getItemCount() - 1? View.GONE : View.VISIBLE);
        // The avatar is loaded at a fixed height of 50 dp with its width following the aspect
        // ratio, and only shrunk, never enlarged. It is cleared first so a recycled row does not
        // show the previous vendor.
        if (MummyUtils.isURL(item.getPhoto())) {
            holder.imgAvatar.setImageDrawable(null);
            Picasso.with(holder.itemView.getContext())
                    .load(item.getPhoto())
                    .resize(0, (int)MummyUtils.convertDpToPx(holder.itemView.getContext(), 50))
                    .onlyScaleDown()
                    .into(holder.imgAvatar);
        } else {
            // No photo: the previous row's pending load is cancelled and its image cleared.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgAvatar);
            holder.imgAvatar.setImageDrawable(null);
        }
        // Positions are read at click time, not captured from the bind-time position argument, so
        // they stay correct after the list shifts.
        holder.imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler does nothing while no listener is set.
                if (MyVendorAdapter.this.listener != null) {
                    MyVendorAdapter.this.listener.onAddRemoveClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyVendorAdapter.this.listener != null) {
                    MyVendorAdapter.this.listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyVendorAdapter.this.listener != null) {
                    MyVendorAdapter.this.listener.onMessageClick(holder.getAdapterPosition());
                }
            }
        });
        holder.imgPriceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyVendorAdapter.this.listener != null) {
                    MyVendorAdapter.this.listener.onPriceListClick(holder.getAdapterPosition());
                }
            }
        });

        // A badge is shown only for membership values above 1.
        holder.imgMemberShip.setVisibility(item.memberShip > 1? View.VISIBLE : View.GONE);

        if (item.memberShip > 1) {
            // For example, a membership of 2 shows the silver badge, 3 or higher shows the other
            // VIP badge, and 1 or lower shows none.
            holder.imgMemberShip.setImageResource(item.memberShip == 2? R.drawable.ic_vip_silver : R.drawable.ic_vip);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (data != null? data.size() : 0);
    }

    static class MyVendorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemMyVendor_imgAvatar)
        CircularImageView imgAvatar;
        @BindView(R.id.itemMyVendor_tvName)
        TextView tvName;
        @BindView(R.id.itemMyVendor_mrbRate)
        MaterialRatingBar mrbRate;
        @BindView(R.id.itemMyVendor_tvReviews)
        TextView tvReview;
        @BindView(R.id.itemMyVendor_tvCityCountry)
        TextView tvCityCountry;
        @BindView(R.id.itemMyVendor_imgRemove)
        ImageView imgRemove;
        @BindView(R.id.itemMyVendor_imgMessage)
        ImageView imgMessage;
        @BindView(R.id.itemMyVendor_imgPriceList)
        ImageView imgPriceList;
        @BindView(R.id.itemMyVendor_frmLine)
        FrameLayout frmLine;
        @BindView(R.id.itemMyVendor_imgMemberShip)
        ImageView imgMemberShip;

        MyVendorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
