/*
 * Connects SearchNearbyFragment to its layout: the constructor looks up eight views by id, assigns
 * them to the fragment's fields and routes clicks on four views to onViewClicked or resetContents.
 * The click listeners are Butter Knife debouncing listeners, and the clicked views are kept so
 * unbind can detach them. unbind then nulls every field the constructor set, and a second call
 * throws.
 */
package com.welvorio.androidmobile.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SearchNearbyFragment_ViewBinding implements Unbinder {
  private SearchNearbyFragment target;

  private View ctlContainerFooterView;
  private View actionbarImgSearchView;
  private View llAllCategoriesView;
  private View tvResetView;

  /**
   * findRequiredView and findRequiredViewAsType fail with the quoted description when the layout
   * lacks the id or the view has another type.
   */
  @UiThread
  public SearchNearbyFragment_ViewBinding(final SearchNearbyFragment target, View source) {
    this.target = target;

    target.imgVendor = Utils.findRequiredViewAsType(source, R.id.fragSearchNearBy_imgVendor, "field 'imgVendor'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.fragSearchNearBy_tvName, "field 'tvName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.fragSearchNearBy_tvCategory, "field 'tvCategory'", TextView.class);
    View view;
    // The footer is both a field and a click target, so it is found once, then cast and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.fragSearchNearBy_ctlContainerFooter, "field 'ctlContainerFooter' and method 'onViewClicked'");
    target.ctlContainerFooter = Utils.castView(view, R.id.fragSearchNearBy_ctlContainerFooter, "field 'ctlContainerFooter'", RelativeLayout.class);
    ctlContainerFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.fragSearchNearBy_mrbRate, "field 'mrbRate'", MaterialRatingBar.class);
    target.tvReviews = Utils.findRequiredViewAsType(source, R.id.fragSearchNearBy_tvReviews, "field 'tvReviews'", TextView.class);
    target.tvAllCategory = Utils.findRequiredViewAsType(source, R.id.fragmentSearch_tvAllCategories, "field 'tvAllCategory'", TextView.class);
    target.edtSearchByName = Utils.findRequiredViewAsType(source, R.id.fragmentSearch_edtSearchByName, "field 'edtSearchByName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.actionbar_imgSearch, "method 'onViewClicked'");
    actionbarImgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSearch_llAllCategories, "method 'onViewClicked'");
    llAllCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSearch_tvReset, "method 'resetContents'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetContents();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNearbyFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching fields
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVendor = null;
    target.tvName = null;
    target.tvCategory = null;
    target.ctlContainerFooter = null;
    target.mrbRate = null;
    target.tvReviews = null;
    target.tvAllCategory = null;
    target.edtSearchByName = null;

    // Detaching the listeners lets these views stop referring to the fragment.
    ctlContainerFooterView.setOnClickListener(null);
    ctlContainerFooterView = null;
    actionbarImgSearchView.setOnClickListener(null);
    actionbarImgSearchView = null;
    llAllCategoriesView.setOnClickListener(null);
    llAllCategoriesView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
