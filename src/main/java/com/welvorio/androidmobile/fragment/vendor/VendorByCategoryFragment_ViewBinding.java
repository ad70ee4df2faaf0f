/*
 * Connects VendorByCategoryFragment's annotated view fields and click handler to the views of an
 * inflated layout, and later disconnects them. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the fragment. Three views get debouncing click
 * listeners that forward to onViewClicked, which tells them apart by view id. unbind nulls the
 * fields and removes those listeners, and it can succeed only once per binding.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class VendorByCategoryFragment_ViewBinding implements Unbinder {
  private VendorByCategoryFragment target;

  /**
   * These three fields keep the clickable views found in the constructor so that unbind can remove
   * their click listeners.
   */
  private View view2131231083;

  private View view2131230754;

  private View view2131231084;

  @UiThread
  public VendorByCategoryFragment_ViewBinding(final VendorByCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_rvResult, "field 'rvResult'", RecyclerView.class);
    target.tvAllCountries = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_tvAllCountriesOrCategory, "field 'tvAllCountries'", TextView.class);
    target.tvMostPopular = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_tvMostPopular, "field 'tvMostPopular'", TextView.class);
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_viewLine, "field 'viewLine'", FrameLayout.class);
    // The sort box is both a bound field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.fragmentVendorOrPortfolio_frmMostPopular, "field 'frmMostPopular' and method 'onViewClicked'");
    target.frmMostPopular = Utils.castView(view, R.id.fragmentVendorOrPortfolio_frmMostPopular, "field 'frmMostPopular'", FrameLayout.class);
    view2131231084 = view;
    // Filters rapid repeated clicks before forwarding the tapped view to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAllCountries = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_imgAllCountries, "field 'imgAllCountries'", ImageView.class);
    target.imgMostPopular = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_imgMostPopular, "field 'imgMostPopular'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_imgSearch, "method 'onViewClicked'");
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorOrPortfolio_frmAllCountries, "method 'onViewClicked'");
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorByCategoryFragment target = this.target;
    // target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvResult = null;
    target.tvAllCountries = null;
    target.tvMostPopular = null;
    target.viewLine = null;
    target.frmMostPopular = null;
    target.imgAllCountries = null;
    target.imgMostPopular = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
  }
}
