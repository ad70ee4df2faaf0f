/*
 * Wires a WriteReviewFragment to its inflated layout: the constructor looks up eight views by id
 * in the source view and stores them in the fragment's fields, then puts a debounced click
 * listener on the submit frame that calls the fragment's onViewClicked. unbind reverses this by
 * clearing those fields and the listener, and it may run only once for each binding object.
 */
package com.welvorio.androidmobile.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.CircularImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class WriteReviewFragment_ViewBinding implements Unbinder {
  private WriteReviewFragment target;

  /**
   * Kept only so unbind can detach the submit frame's click listener, since the fragment has no
   * field for that view.
   */
  private View frmSubmitView;

  @UiThread
  public WriteReviewFragment_ViewBinding(final WriteReviewFragment target, View source) {
    this.target = target;

    View view;
    target.imgVendor = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_imgAvatar, "field 'imgVendor'", CircularImageView.class);
    target.tvNameVendor = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_tvName, "field 'tvNameVendor'", TextView.class);
    target.tvCityCategory = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_tvCityCategory, "field 'tvCityCategory'", TextView.class);
    target.cbTermAndCondition = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_cbTermAndCondition, "field 'cbTermAndCondition'", CheckBox.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_etContent, "field 'etContent'", EditText.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_mrbRate, "field 'mrbRate'", MaterialRatingBar.class);
    target.imgMemberShip = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_imgMemberShip, "field 'imgMemberShip'", ImageView.class);
    // The submit frame is bound only for its click handler, so findRequiredView is used without a
    // type cast, and the description string names the method for the error message.
    view = Utils.findRequiredView(source, R.id.fragmentWriteReview_frmSubmit, "method 'onViewClicked'");
    frmSubmitView = view;
    // Butter Knife's DebouncingOnClickListener filters out repeated taps that arrive in quick
    // succession, so a burst of taps on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteReviewFragment target = this.target;
    // Because target is set to null first, a second unbind call throws here instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVendor = null;
    target.tvNameVendor = null;
    target.tvCityCategory = null;
    target.cbTermAndCondition = null;
    target.etTitle = null;
    target.etContent = null;
    target.mrbRate = null;
    target.imgMemberShip = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment reachable.
    frmSubmitView.setOnClickListener(null);
    frmSubmitView = null;
  }
}
