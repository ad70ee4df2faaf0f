/*
 * Binds the eight views of a vendor row into the fields of an
 * AllVendorsAdapter.SearchResultViewHolder by resource ID, and clears them on unbind. Seven IDs
 * share the fragmentSearchResult_ prefix; the price-list container comes from
 * itemResult_llPricelist. Construction throws if any view is missing or has the wrong type, and a
 * second unbind throws.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.CircularImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AllVendorsAdapter$SearchResultViewHolder_ViewBinding implements Unbinder {
  private AllVendorsAdapter.SearchResultViewHolder target;

  @UiThread
  public AllVendorsAdapter$SearchResultViewHolder_ViewBinding(
      AllVendorsAdapter.SearchResultViewHolder target, View source) {
    this.target = target;

    // The avatar must be a CircularImageView, not just any ImageView, or the lookup throws.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.fragmentSearchResult_imgAvatar, "field 'imgAvatar'", CircularImageView.class);
    target.tvPriceRange = Utils.findRequiredViewAsType(source, R.id.fragmentSearchResult_tvPriceRange, "field 'tvPriceRange'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.fragmentSearchResult_tvName, "field 'tvName'", TextView.class);
    target.tvCategorySub = Utils.findRequiredViewAsType(source, R.id.fragmentSearchResult_tvCategorySub, "field 'tvCategorySub'", TextView.class);
    target.tvCountryCity = Utils.findRequiredViewAsType(source, R.id.fragmentSearchResult_tvCountryCity, "field 'tvCountryCity'", TextView.class);
    target.tvCountReview = Utils.findRequiredViewAsType(source, R.id.fragmentSearchResult_tvCountReview, "field 'tvCountReview'", TextView.class);
    // The rating bar is the MaterialRatingBar library class; a plain RatingBar at this ID fails
    // the type check.
    target.rbRate = Utils.findRequiredViewAsType(source, R.id.fragmentSearchResult_mrbRate, "field 'rbRate'", MaterialRatingBar.class);
    // This container gets its own click listener in the adapter, separate from the row's listener.
    target.LlPriceList = Utils.findRequiredViewAsType(source, R.id.itemResult_llPricelist, "field 'LlPriceList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVendorsAdapter.SearchResultViewHolder target = this.target;
    // target is cleared on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvPriceRange = null;
    target.tvName = null;
    target.tvCategorySub = null;
    target.tvCountryCity = null;
    target.tvCountReview = null;
    target.rbRate = null;
    target.LlPriceList = null;
  }
}
