/*
 * Fills the four TextView fields of a price list row holder from its inflated view, and clears
 * them on unbind. Each lookup uses a resource id and fails if the view is missing or is not a
 * TextView, so the layout must contain all four. The binding works only once: unbind nulls its
 * target, so a second call throws IllegalStateException and clears nothing.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class PriceListAdapter$PriceListViewHolder_ViewBinding implements Unbinder {
  private PriceListAdapter.PriceListViewHolder target;

  @UiThread
  public PriceListAdapter$PriceListViewHolder_ViewBinding(PriceListAdapter.PriceListViewHolder target,
      View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.itemPriceList_tvProductName, "field 'tvProductName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.itemPriceList_tvDescription, "field 'tvDescription'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemPriceList_tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceName = Utils.findRequiredViewAsType(source, R.id.itemPriceList_tvPriceName, "field 'tvPriceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceListAdapter.PriceListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvDescription = null;
    target.tvPrice = null;
    target.tvPriceName = null;
  }
}
