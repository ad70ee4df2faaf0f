/*
 * Connects the fragment's fields to the views in its inflated layout and routes clicks on the two
 * filter frames to onViewClicked; unbind reverses this. All fields are looked up once in the
 * constructor, and each view must be present with the expected type.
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

public class PortfolioByVendorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private PortfolioByVendorFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewAllCountries;

  private View viewMostPopular;

  @UiThread
  public PortfolioByVendorFragment_ViewBinding(final PortfolioByVendorFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the quoted name is used in
    // that error message.
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_rvResult, "field 'rvResult'", RecyclerView.class);
    target.tvAllCountriesOrCategory = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_tvAllCountriesOrCategory, "field 'tvAllCountriesOrCategory'", TextView.class);
    target.tvMostPopular = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_tvMostPopular, "field 'tvMostPopular'", TextView.class);
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_viewLine, "field 'viewLine'", FrameLayout.class);
    target.imgAllCountries = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_imgAllCountries, "field 'imgAllCountries'", ImageView.class);
    target.imgMostPopular = Utils.findRequiredViewAsType(source, R.id.fragmentVendorOrPortfolio_imgMostPopular, "field 'imgMostPopular'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.actionbar_imgSearch, "field 'imgSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragmentVendorOrPortfolio_frmAllCountries, "method 'onViewClicked'");
    viewAllCountries = view;
    // The debouncing listener ignores further clicks until a reset it posts runs on the main
    // thread, so a quick double tap does not open a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorOrPortfolio_frmMostPopular, "method 'onViewClicked'");
    viewMostPopular = view;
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
    PortfolioByVendorFragment target = this.target;
    // A second call to unbind fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvResult = null;
    target.tvAllCountriesOrCategory = null;
    target.tvMostPopular = null;
    target.viewLine = null;
    target.imgAllCountries = null;
    target.imgMostPopular = null;
    target.imgSearch = null;

    // Removes the listeners so these views no longer hold a reference to the fragment.
    viewAllCountries.setOnClickListener(null);
    viewAllCountries = null;
    viewMostPopular.setOnClickListener(null);
    viewMostPopular = null;
  }
}
