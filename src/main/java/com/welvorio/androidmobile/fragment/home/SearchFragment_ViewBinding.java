/*
 * Connects a SearchFragment to its inflated layout. The constructor looks up six views by id and
 * stores them in the fragment's fields. It then attaches a click listener to eight more views and
 * keeps each of those views here so the listener can be removed later. Every lookup is required,
 * so a layout that lacks any of these ids makes construction throw instead of leaving a field
 * null. All eight listeners pass the clicked view to the same onClicked method, which has to tell
 * them apart by id.
 */
package com.welvorio.androidmobile.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * Binds SearchFragment's selection labels and name field and sends clicks on the selection rows,
 * search, nearby and reset to onClicked; unbind() reverses both.
 */
public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is non-null from construction until the first unbind(), which uses null
   * to detect a repeated call.
   */
  private SearchFragment target;

  /**
   * These hold the views that carry a click listener, only so unbind() can remove it; the six
   * label and field views need no copy because they are reachable through the target.
   */
  private View llAllCountriesView;
  private View llAllCitiesView;
  private View llAllCategoriesView;
  private View llAllSubCategoriesView;
  private View frmSearchView;
  private View llSelectPriceRangeView;
  private View llNearByView;
  private View tvResetView;

  /**
   * Runs on the UI thread with source as the fragment's inflated root; target is final because
   * each anonymous listener captures it.
   */
  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text only names the member in that error message.
    target.tvAllCountries = Utils.findRequiredViewAsType(source, R.id.fragmentSearch_tvAllCountries, "field 'tvAllCountries'", TextView.class);
    target.tvAllCities = Utils.findRequiredViewAsType(source, R.id.fragmentSearch_tvAllCities, "field 'tvAllCities'", TextView.class);
    target.edtSearchByName = Utils.findRequiredViewAsType(source, R.id.fragmentSearch_edtSearchByName, "field 'edtSearchByName'", EditText.class);
    target.tvAllSubCategory = Utils.findRequiredViewAsType(source, R.id.fragmentSearch_tvAllSubCategories, "field 'tvAllSubCategory'", TextView.class);
    target.tvAllCategory = Utils.findRequiredViewAsType(source, R.id.fragmentSearch_tvAllCategories, "field 'tvAllCategory'", TextView.class);
    target.tvSelectPriceRange = Utils.findRequiredViewAsType(source, R.id.fragmentSearch_tvSelectPriceRange, "field 'tvSelectPriceRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragmentSearch_llAllCountries, "method 'onClicked'");
    llAllCountriesView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the UI thread has
    // handled the previous one, so a fast repeat tap does not run onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSearch_llAllCities, "method 'onClicked'");
    llAllCitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSearch_llAllCategories, "method 'onClicked'");
    llAllCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSearch_llAllSubCategories, "method 'onClicked'");
    llAllSubCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The search button is not a selection row, yet it shares onClicked with the rows, so
    // onClicked must branch on this view's id.
    view = Utils.findRequiredView(source, R.id.fragmentSearch_frmSearch, "method 'onClicked'");
    frmSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSearch_llSelectPriceRange, "method 'onClicked'");
    llSelectPriceRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSearch_llNearBy, "method 'onClicked'");
    llNearByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSearch_tvReset, "method 'onClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * Releases the layout so the fragment can outlive its view; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before any other work, so the guard trips on
    // every later call.
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from keeping the old view tree alive after its view
    // is destroyed.
    target.tvAllCountries = null;
    target.tvAllCities = null;
    target.edtSearchByName = null;
    target.tvAllSubCategory = null;
    target.tvAllCategory = null;
    target.tvSelectPriceRange = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment.
    llAllCountriesView.setOnClickListener(null);
    llAllCountriesView = null;
    llAllCitiesView.setOnClickListener(null);
    llAllCitiesView = null;
    llAllCategoriesView.setOnClickListener(null);
    llAllCategoriesView = null;
    llAllSubCategoriesView.setOnClickListener(null);
    llAllSubCategoriesView = null;
    frmSearchView.setOnClickListener(null);
    frmSearchView = null;
    llSelectPriceRangeView.setOnClickListener(null);
    llSelectPriceRangeView = null;
    llNearByView.setOnClickListener(null);
    llNearByView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
