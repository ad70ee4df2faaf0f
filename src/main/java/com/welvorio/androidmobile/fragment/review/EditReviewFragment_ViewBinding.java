/*
 * Binds the edit-review fragment's views. The constructor looks up each required view by id in the
 * inflated layout, casts it to the field's type and stores it in the fragment. It also puts a
 * click listener on the submit frame that calls onViewClicked. unbind reverses all of this and may
 * run only once, when the fragment's view is torn down.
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

public class EditReviewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private EditReviewFragment target;

  private View frmSubmitView;

  @UiThread
  public EditReviewFragment_ViewBinding(final EditReviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must contain every id with a matching class.
    target.imgVendor = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_imgAvatar, "field 'imgVendor'", CircularImageView.class);
    target.tvNameVendor = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_tvName, "field 'tvNameVendor'", TextView.class);
    target.tvCityCategory = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_tvCityCategory, "field 'tvCityCategory'", TextView.class);
    target.cbTermAndCondition = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_cbTermAndCondition, "field 'cbTermAndCondition'", CheckBox.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_etContent, "field 'etContent'", EditText.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_mrbRate, "field 'mrbRate'", MaterialRatingBar.class);
    target.imgMemberShip = Utils.findRequiredViewAsType(source, R.id.fragmentWriteReview_imgMemberShip, "field 'imgMemberShip'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.fragmentWriteReview_frmSubmit, "method 'onViewClicked'");
    frmSubmitView = view;
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap does
    // not send the edit twice.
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
    EditReviewFragment target = this.target;
    // A second call throws instead of clearing again. The fields and the listener are nulled so
    // the fragment no longer holds the destroyed view hierarchy.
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

    frmSubmitView.setOnClickListener(null);
    frmSubmitView = null;
  }
}
