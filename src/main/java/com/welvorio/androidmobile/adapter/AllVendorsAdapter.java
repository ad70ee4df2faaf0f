/*
 * RecyclerView adapter that shows VendorModel items as rows. Each row has the price range, name,
 * HTML-rendered category/subcategory and country/city text, a review count, a star rating and a
 * photo loaded with Picasso. It has two independent click paths: the whole row reports to
 * listener, and the price-list area reports to listenerPriceList. Both pass the holder's current
 * adapter position. A null list shows no rows.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AllVendorsAdapter extends RecyclerView.Adapter<AllVendorsAdapter.SearchResultViewHolder> {
    private List<VendorModel> data;
    private ItemListener listener;
    /**
     * Receives clicks on the price-list area only; when it is null, those clicks do nothing.
     */
    private ItemListener listenerPriceList;

    public AllVendorsAdapter(List<VendorModel> data) {
        this.data = data;
    }

    public void setOnItemListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setOnItemPriceListListener(ItemListener listenerPriceList) {
        this.listenerPriceList = listenerPriceList;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_vendor, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        VendorModel item = data.get(position);
        holder.tvPriceRange.setText(item.getPriceRange());
        holder.tvName.setText(item.getName());
        // fromHtml turns the model's markup into styled text, so tags in the category and location
        // strings are rendered, not shown raw.
        holder.tvCategorySub.setText(MummyUtils.fromHtml(item.getCategorySub()));
        holder.tvCountryCity.setText(MummyUtils.fromHtml(item.getCountryCity()));
        // e.g. 12 gives "12 reviews"; a missing count gives "0 reviews".
        holder.tvCountReview.setText(item.getStringReview());
        // The model's rating field is passed straight to the bar.
        holder.rbRate.setRating(item.rating);

        // The photo loads only when isURL accepts it; otherwise the else branch clears the view.
        if (MummyUtils.isURL(item.getPhoto())) {
            // Clearing first stops a recycled row from showing the previous vendor's photo while
            // the new one loads.
            holder.imgAvatar.setImageDrawable(null);
            // The target height is 150 dp converted to pixels; width 0 keeps the aspect ratio, and
            // onlyScaleDown never enlarges the image.
            Picasso.with(holder.itemView.getContext())
                    .load(item.getPhoto())
                    .resize(0, (int) MummyUtils.convertDpToPx(holder.itemView.getContext(), 150))
                    .onlyScaleDown()
                    .into(holder.imgAvatar);
        } else {
            // No photo: the previous row's pending load is cancelled and its image cleared.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgAvatar);
            holder.imgAvatar.setImageDrawable(null);
        }

        // Listeners are set again on every bind and read the live position at click time, so rows
        // that move report their current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemClicked(holder.getAdapterPosition());
            }
        });

        // Clicks on the price-list area go to their own listener instead of the row's.
        holder.LlPriceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenerPriceList != null) listenerPriceList.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list by reporting zero rows.
        return null != data ? data.size() : 0;
    }

    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragmentSearchResult_imgAvatar)
        CircularImageView imgAvatar;
        @BindView(R.id.fragmentSearchResult_tvPriceRange)
        TextView tvPriceRange;
        @BindView(R.id.fragmentSearchResult_tvName)
        TextView tvName;
        @BindView(R.id.fragmentSearchResult_tvCategorySub)
        TextView tvCategorySub;
        @BindView(R.id.fragmentSearchResult_tvCountryCity)
        TextView tvCountryCity;
        @BindView(R.id.fragmentSearchResult_tvCountReview)
        TextView tvCountReview;
        @BindView(R.id.fragmentSearchResult_mrbRate)
        MaterialRatingBar rbRate;

        @BindView(R.id.itemResult_llPricelist)
        LinearLayout LlPriceList;


        SearchResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
