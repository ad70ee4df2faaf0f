/*
 * Writes FilterFragment's four label TextViews, found in source, onto the fragment. It then
 * attaches listeners to six other views: four selection rows, reset and apply. Each listener
 * passes the clicked view to the single onClicked method. The six clickable views are kept here,
 * not on the fragment, so that unbind can detach their listeners; the labels are cleared on the
 * fragment itself.
 */
package com.welvorio.androidmobile.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * Binds FilterFragment's selection labels and sends clicks on the selection rows, reset and
 * apply to onClicked; unbind() reverses both.
 */
public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null in unbind, which marks the bindings as released.
   */
  private FilterFragment target;

  private View llSelectPriceRangeView;
  private View llAllCategoriesView;
  private View llAllCountriesView;
  private View llSubCategoriesView;
  private View tvResetView;
  private View frmApplyView;

  @UiThread
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    // Each label lookup throws if its id is missing from source or is not a TextView, and the
    // message names the field.
    target.tvAllCountries = Utils.findRequiredViewAsType(source, R.id.fragmentFilter_tvAllCountries, "field 'tvAllCountries'", TextView.class);
    target.tvAllCategory = Utils.findRequiredViewAsType(source, R.id.fragmentFilter_tvAllCategories, "field 'tvAllCategory'", TextView.class);
    target.tvAllSubCategory = Utils.findRequiredViewAsType(source, R.id.fragmentFilter_tvSubCategories, "field 'tvAllSubCategory'", TextView.class);
    target.tvSelectPriceRange = Utils.findRequiredViewAsType(source, R.id.fragmentFilter_tvSelectPriceRange, "field 'tvSelectPriceRange'", TextView.class);
    // Clicks on this row, like every other clickable view here, go to onClicked with the clicked
    // view, so that method has to tell the six apart.
    view = Utils.findRequiredView(source, R.id.fragmentFilter_llSelectPriceRange, "method 'onClicked'");
    llSelectPriceRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentFilter_llAllCategories, "method 'onClicked'");
    llAllCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentFilter_llAllCountries, "method 'onClicked'");
    llAllCountriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentFilter_llSubCategories, "method 'onClicked'");
    llSubCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Reset and apply go to the same onClicked as the selection rows.
    view = Utils.findRequiredView(source, R.id.fragmentFilter_tvReset, "method 'onClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Apply is a frame, not a button, but it is bound for clicks the same way.
    view = Utils.findRequiredView(source, R.id.fragmentFilter_frmApply, "method 'onClicked'");
    frmApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four labels live on the fragment; the six clickable views are held in this class.
    target.tvAllCountries = null;
    target.tvAllCategory = null;
    target.tvAllSubCategory = null;
    target.tvSelectPriceRange = null;

    // Listeners are removed so the clickable views stop holding a reference to the fragment.
    llSelectPriceRangeView.setOnClickListener(null);
    llSelectPriceRangeView = null;
    llAllCategoriesView.setOnClickListener(null);
    llAllCategoriesView = null;
    llAllCountriesView.setOnClickListener(null);
    llAllCountriesView = null;
    llSubCategoriesView.setOnClickListener(null);
    llSubCategoriesView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    frmApplyView.setOnClickListener(null);
    frmApplyView = null;
  }
}
