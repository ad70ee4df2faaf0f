/*
 * Lists CommentModel entries. Each row shows the commenter's name, a time text, the comment body,
 * and an avatar fetched with Picasso when the photo is a URL. A remove icon is shown only for
 * items flagged isRemove, and a tap on it goes as an adapter position to an optional
 * RemoveListener.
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
import com.welvorio.androidmobile.interfaces.RemoveListener;
import com.welvorio.androidmobile.model.CommentModel;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private RemoveListener listener;
    private List<CommentModel> data = new ArrayList<>();

    public CommentAdapter(List<CommentModel> data) {
        this.data = data;
    }

    public void setOnRemoveListener(RemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comments, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, int position) {

        CommentModel item = data.get(position);
        holder.tvName.setText(item.getCustomerName());
        holder.tvDate.setText(item.getStringTime());
        holder.tvDescription.setText(item.getComment());
        // Visibility is set in both cases because holders are reused; setting only one case would
        // let a recycled row keep the previous item's icon state.
        holder.imgRemove.setVisibility(item.isRemove ? View.VISIBLE : View.GONE);

        if (MummyUtils.isURL(item.getPhoto())) {
            // Clearing the old image first stops a recycled row from showing the previous
            // commenter's avatar until the new download arrives.
            holder.imgAvatar.setImageDrawable(null);
            // A target width of 0 lets Picasso keep the aspect ratio while fitting the height to
            // the converted 35, truncated by the int cast. onlyScaleDown leaves images that are
            // already smaller at their own size.
            Picasso.with(holder.itemView.getContext()).load(item.getPhoto()).resize(0, (int) MummyUtils.convertDpToPx(holder.itemView.getContext(), 35)).onlyScaleDown().into(holder.imgAvatar);
        } else {
            // No photo: the previous row's pending load is cancelled and the placeholder shown.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgAvatar);
            holder.imgAvatar.setImageResource(R.drawable.ic_avatar);
        }

        holder.imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when tapped, so it reflects moves since binding, and it
                    // may be NO_POSITION while a layout is pending.
                    listener.onRemoveClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return data != null ? data.size() : 0;
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemComment_imgAvatar) CircularImageView imgAvatar;
        @BindView(R.id.itemComment_tvName) TextView tvName;
        @BindView(R.id.itemComment_tvDate) TextView tvDate;
        @BindView(R.id.itemComment_tvDescription) TextView tvDescription;
        @BindView(R.id.itemComment_imgRemove) ImageView imgRemove;

        CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
