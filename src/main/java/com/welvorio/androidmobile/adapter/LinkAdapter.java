/*
 * Lists links in a RecyclerView, each row showing title, category and author text, with a
 * thumbnail loaded by Picasso when the thumbnail string passes isURL. Row clicks report the
 * holder's current adapter position to an ItemListener set after construction; without one, clicks
 * do nothing.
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
import com.welvorio.androidmobile.model.LinkModel;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.MLinkViewHolder> {

    private List<LinkModel> data;
    private ItemListener listener;

    /**
     * The list is held by reference, and a null list shows no rows.
     */
    public LinkAdapter(List<LinkModel> nData) {
        this.data = nData;
    }

    public void setOnItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public MLinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mlink, parent, false);

        return new MLinkViewHolder(view);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public void onBindViewHolder(final MLinkViewHolder holder, int position) {

        LinkModel item = data.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvCategory.setText(item.getCategoryName());
        holder.tvAuthorName.setText(item.getAuthorName());

        if (MummyUtils.isURL(item.getThumbnailUrl())) {
            // Width 0 with a height from convertDpToPx(…, 220) keeps the aspect ratio, and
            // onlyScaleDown leaves shorter images unscaled. A new into call on the same view
            // replaces the row's earlier request.
            Picasso.with(holder.itemView.getContext())
                    .load(item.getThumbnailUrl())
                    .resize(0, (int) MummyUtils.convertDpToPx(holder.itemView.getContext(), 220))
                    .onlyScaleDown()
                    .into(holder.imgContent);
        } else {
            // No photo: the previous row's pending load is cancelled and its image cleared.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgContent);
            holder.imgContent.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time through getAdapterPosition rather than the
                // bound position, so it follows moves in the list.
                if (listener != null) {
                    listener.onItemClicked(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class MLinkViewHolder extends RecyclerView.ViewHolder {

        @SuppressWarnings("CanBeFinal")
        @BindView(R.id.itemLink_imgContent)
        ImageView imgContent;
        @SuppressWarnings("CanBeFinal")
        @BindView(R.id.itemMLink_tvCategory)
        TextView tvCategory;

        @SuppressWarnings("CanBeFinal")
        @BindView(R.id.itemMLink_tvTitle)
        TextView tvTitle;

        @SuppressWarnings("CanBeFinal")
        @BindView(R.id.itemMLink_tvAuthorName)
        TextView tvAuthorName;


        MLinkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
