/*
 * RecyclerView adapter that shows PortfolioModel items as rows: title, works, favourite count,
 * view count and the first portfolio image, which Picasso loads. The list given to the constructor
 * is read at bind time, and a null list shows no rows. Row clicks report the holder's current
 * adapter position to an optional ItemListener. Views reach the holder through ButterKnife binding
 * in its constructor.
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
import com.welvorio.androidmobile.model.PortfolioModel;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllPortfolioAdapter extends RecyclerView.Adapter<AllPortfolioAdapter.AllPortfolioViewHolder> {
    /**
     * Read at bind time; getItemCount treats null as an empty list.
     */
    private List<PortfolioModel> data;
    /**
     * May be null; row clicks are ignored until it is set.
     */
    private ItemListener listener;

    public AllPortfolioAdapter(List<PortfolioModel> data) {
        this.data = data;
    }

    public void setOnItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public AllPortfolioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new AllPortfolioViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_portfolio, parent, false));
    }

    @Override
    public void onBindViewHolder(AllPortfolioViewHolder holder, int position) {
        // position is always below getItemCount, so the list is non-null here.
        PortfolioModel item = data.get(position);
        holder.tvName.setText(item.getTitle());
        holder.tvWork.setText(item.getWorks());
        holder.tvLikes.setText(item.getStringCountFavourite());
        holder.tvViewed.setText(item.getStringCountView());

        // Only the first image is used. Items with no images, or with a first image that is not a
        // URL, load nothing: a recycled row's pending load is cancelled and its picture cleared.
        Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgAvatar);
        holder.imgAvatar.setImageDrawable(null);
        if (item.imgPortfolio.size() > 0) {
            if(MummyUtils.isURL(item.imgPortfolio.get(0).image)) {
                holder.imgAvatar.setImageDrawable(null);
                // resize(0, h) keeps the aspect ratio at a target height of 170 dp in pixels.
                // onlyScaleDown leaves smaller images at their own size.
                Picasso.with(holder.itemView.getContext())
                        .load(item.imgPortfolio.get(0).image)
                        .resize(0, (int) MummyUtils.convertDpToPx(holder.itemView.getContext(), 170))
                        .onlyScaleDown()
                        .into(holder.imgAvatar);

            }
        }

        // getAdapterPosition is read at click time rather than using the bound position, so moved
        // rows report where they are now. A row that has been removed reports
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != data ? data.size() : 0;
    }

    /**
     * The fields are package-private so the generated ViewBinding class in this package can assign
     * them.
     */
    static class AllPortfolioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemAllPortfolio_imgAvatar)
        ImageView imgAvatar;
        @BindView(R.id.itemAllPortfolio_tvName)
        TextView tvName;
        @BindView(R.id.itemAllPortfolio_tvWork)
        TextView tvWork;
        @BindView(R.id.itemAllPortfolio_tvLikes)
        TextView tvLikes;
        @BindView(R.id.itemAllPortfolio_tvViewed)
        TextView tvViewed;

        AllPortfolioViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, matching each by its resource ID.
            ButterKnife.bind(this, itemView);
        }
    }
}
