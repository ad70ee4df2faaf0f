/*
 * Connects a PriceListFragment to its inflated layout by storing six required views in the
 * fragment's fields. Clicks on the message and sort views go through debounced listeners to the
 * fragment's onClicked. unbind is called once when the fragment's view is destroyed; it clears
 * fields and listeners and throws if called again.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class PriceListFragment_ViewBinding implements Unbinder {
  private PriceListFragment target;

  /**
   * Both clickable views are held only so unbind can remove their listeners; the sort view has no
   * fragment field of its own.
   */
  private View view2131230998;

  private View view2131230999;

  /**
   * A layout missing any of these ids, or holding one of the wrong view class, throws
   * IllegalStateException here.
   */
  @UiThread
  public PriceListFragment_ViewBinding(final PriceListFragment target, View source) {
    this.target = target;

    View view;
    target.rlContainerEmpty = Utils.findRequiredViewAsType(source, R.id.fragmentPriceList_rlContainerEmpty, "field 'rlContainerEmpty'", RelativeLayout.class);
    target.rvPriceList = Utils.findRequiredViewAsType(source, R.id.fragmentPriceList_rvPriceList, "field 'rvPriceList'", RecyclerView.class);
    target.tvSortCategory = Utils.findRequiredViewAsType(source, R.id.fragmentPriceList_tvSortCategory, "field 'tvSortCategory'", TextView.class);
    target.fmLine = Utils.findRequiredViewAsType(source, R.id.fragmentPriceList_frmLine, "field 'fmLine'", FrameLayout.class);
    target.imgSort = Utils.findRequiredViewAsType(source, R.id.fragmentPriceList_imgSort, "field 'imgSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragmentPriceList_frmMessageVendor, "field 'frmMessageVendor' and method 'onClicked'");
    target.frmMessageVendor = Utils.castView(view, R.id.fragmentPriceList_frmMessageVendor, "field 'frmMessageVendor'", FrameLayout.class);
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Fetched untyped because the sort view is only a click source.
    view = Utils.findRequiredView(source, R.id.fragmentPriceList_frmSortCategory, "method 'onClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * target is cleared before the fields and listeners, so a second call stops at the null check
   * and throws instead of failing on the already-nulled view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    PriceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainerEmpty = null;
    target.rvPriceList = null;
    target.tvSortCategory = null;
    target.fmLine = null;
    target.imgSort = null;
    target.frmMessageVendor = null;

    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
