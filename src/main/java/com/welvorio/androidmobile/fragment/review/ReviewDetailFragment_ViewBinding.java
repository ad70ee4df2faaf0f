/*
 * Connects ReviewDetailFragment's view fields to the views in a source view, looking each one up
 * by resource id, and sends clicks on the report, delete and edit views to the fragment's single
 * onViewClicked handler. The constructor does every lookup and attaches the listeners. unbind
 * undoes this by nulling the fields and removing the listeners, and it may run only once per
 * binding. ButterKnife's Utils lookups throw if a required view is absent or has the wrong type,
 * and the quoted description names the field or method in that error.
 */
package com.welvorio.androidmobile.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.CircularImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReviewDetailFragment_ViewBinding implements Unbinder {
  private ReviewDetailFragment target;

  /**
   * These hold the three clickable views themselves because unbind nulls the fragment's fields
   * before it detaches the listeners, so it cannot reach the views through the fragment.
   */
  private View tvReportView;
  private View imgDeleteView;
  private View imgEditView;

  @UiThread
  public ReviewDetailFragment_ViewBinding(final ReviewDetailFragment target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.fragmentReview_imgAvatar, "field 'imgAvatar'", CircularImageView.class);
    target.imgRelyAvatar = Utils.findRequiredViewAsType(source, R.id.fragmentReview_imgRelyAvatar, "field 'imgRelyAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.fragmentReview_tvName, "field 'tvName'", TextView.class);
    target.tvRelyName = Utils.findRequiredViewAsType(source, R.id.fragmentReview_tvRelyName, "field 'tvRelyName'", TextView.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.fragmentReview_mrbRate, "field 'mrbRate'", MaterialRatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.fragmentReview_tvTime, "field 'tvTime'", TextView.class);
    target.tvRelyTime = Utils.findRequiredViewAsType(source, R.id.fragmentReview_tvRelyTime, "field 'tvRelyTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragmentReview_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.fragmentReview_tvContent, "field 'tvContent'", TextView.class);
    target.tvRelyContent = Utils.findRequiredViewAsType(source, R.id.fragmentReview_tvRelyContent, "field 'tvRelyContent'", TextView.class);
    // This is looked up untyped first because the one view needs both a typed field and a click
    // listener. The description string names both, so a missing view reports both bindings.
    View view = Utils.findRequiredView(source, R.id.fragmentReview_tvReport, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.fragmentReview_tvReport, "field 'tvReport'", TextView.class);
    tvReportView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has finished being handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three views share this handler, so the fragment has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentReview_imgDelete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.fragmentReview_imgDelete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The edit icon's id comes from the action bar layout rather than the fragmentReview ids, so
    // the inflated layout must include that action bar or binding fails here.
    view = Utils.findRequiredView(source, R.id.actionbar_imgEdit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.actionbar_imgEdit, "field 'imgEdit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llRelyContainer = Utils.findRequiredViewAsType(source, R.id.fragmentReview_llRelyContainer, "field 'llRelyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind call
    // finds null and throws instead of clearing twice.
    ReviewDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgRelyAvatar = null;
    target.tvName = null;
    target.tvRelyName = null;
    target.mrbRate = null;
    target.tvTime = null;
    target.tvRelyTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvRelyContent = null;
    target.tvReport = null;
    target.imgDelete = null;
    target.imgEdit = null;
    target.llRelyContainer = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, and
    // through them the fragment they captured.
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
  }
}
