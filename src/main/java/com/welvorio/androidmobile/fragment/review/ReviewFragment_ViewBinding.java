/*
 * Connects ReviewFragment's six view fields to the views in a source view by resource id and sends
 * clicks on the sort row to the fragment's onView. unbind reverses this by nulling the fields and
 * removing the click listener, and a second call throws IllegalStateException.
 */
package com.welvorio.androidmobile.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  private View llSortView;

  @UiThread
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    this.target = target;

    target.rvReview = Utils.findRequiredViewAsType(source, R.id.fragmentMyReview_rvReview, "field 'rvReview'", RecyclerView.class);
    target.tvEmptyReview = Utils.findRequiredViewAsType(source, R.id.fragmentMyReview_tvEmptyReview, "field 'tvEmptyReview'", TextView.class);
    target.rlContainerBar = Utils.findRequiredViewAsType(source, R.id.actionbar_container, "field 'rlContainerBar'", RelativeLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.fragmentMyReview_tvSort, "field 'tvSort'", TextView.class);
    target.imgSort = Utils.findRequiredViewAsType(source, R.id.fragmentMyReview_imgSort, "field 'imgSort'", ImageView.class);
    target.svMyReview = Utils.findRequiredViewAsType(source, R.id.fragmentMyReview_svMyReview, "field 'svMyReview'", NestedScrollView.class);
    // The sort row has no field on the fragment and is looked up only for its click, so the error
    // description names just the method.
    View view = Utils.findRequiredView(source, R.id.fragmentMyReview_llSort, "method 'onView'");
    // The view is kept here because the fragment has no field that unbind could reach it through.
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes any later unbind call throw instead of repeating the work.
    ReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReview = null;
    target.tvEmptyReview = null;
    target.rlContainerBar = null;
    target.tvSort = null;
    target.imgSort = null;
    target.svMyReview = null;

    // Removing the listener drops the row's link to the listener, which captured the fragment.
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
