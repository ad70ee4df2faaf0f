/*
 * Lists reviews in a RecyclerView, one row per review, showing a name, rating, time, title, text
 * and an avatar loaded with Picasso. A flag fixed at construction picks which party's name and
 * photo each row shows: the vendor's in my-review mode, otherwise the customer's. Taps go to an
 * optional ReviewListener with the row's current position.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.ReviewListener;
import com.welvorio.androidmobile.model.ReviewModel;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.MyReviewViewHolder> {

    private List<ReviewModel> data;
    private ReviewListener listener;
    /**
     * Set once in the constructor and read on every bind; true selects the vendor's name and
     * photo, false the customer's.
     */
    private boolean mIsMyReview = false;

    public ReviewAdapter(List<ReviewModel> data, boolean isMyReview) {
        this.data = data;
        this.mIsMyReview = isMyReview;
    }

    public void setOnItemListener(ReviewListener listener) {
        this.listener = listener;
    }

    @Override
    public MyReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
        return new MyReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyReviewViewHolder holder, final int position) {
        ReviewModel reviewModel = data.get(position);

        holder.tvName.setText(mIsMyReview ? reviewModel.getVendorName() : reviewModel.getCustomerName());
        holder.mrbRate.setRating(reviewModel.getRating());
        holder.tvTime.setText(reviewModel.getStringTime());
        holder.tvTitle.setText(reviewModel.getTitle());
        holder.tvContent.setText(reviewModel.getContent());
        // Only the final row hides this frame. With three reviews, position 2 equals
        // getItemCount() - 1 and gets GONE, while positions 0 and 1 stay VISIBLE. The choice is
        // made at bind time from the current count.
        holder.frmLine.setVisibility(position == getItemCount() - 1? View.GONE : View.VISIBLE);

        // The avatar source follows the same flag as the name, so each row pairs one party's name
        // with that party's photo.
        String avatarUrl = mIsMyReview ? reviewModel.getVendorPhoto() : reviewModel.getPhoto();
        if(MummyUtils.isURL(avatarUrl)) {
            // Clearing first keeps a reused row from showing the previous review's avatar while
            // the new one loads. A width of 0 keeps the aspect ratio set by the 50 dp target
            // height, and onlyScaleDown never enlarges a small photo.
            holder.imgAvatar.setImageDrawable(null);
            Picasso.with(holder.itemView.getContext()).load(avatarUrl)
                    .resize(0, (int) MummyUtils.convertDpToPx(holder.itemView.getContext(), 50))
                    .onlyScaleDown().into(holder.imgAvatar);
        } else {
            // No photo: the previous row's pending load is cancelled and the placeholder shown.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgAvatar);
            holder.imgAvatar.setImageResource(R.drawable.ic_avatar);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check is needed because setOnItemListener is optional; the adapter
                // position can be NO_POSITION if the row is being removed.
                if (listener != null)
                    listener.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class MyReviewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemReview_imgAvatar)
        CircularImageView imgAvatar;
        @BindView(R.id.itemReview_tvName)
        TextView tvName;

        @BindView(R.id.itemReview_mrbRate)
        MaterialRatingBar mrbRate;

        @BindView(R.id.itemReview_tvTime)
        TextView tvTime;
        @BindView(R.id.itemReview_tvTitle)
        TextView tvTitle;
        @BindView(R.id.itemReview_tvContent)
        TextView tvContent;

        @BindView(R.id.itemReview_fmLine)
        FrameLayout frmLine;

        MyReviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
