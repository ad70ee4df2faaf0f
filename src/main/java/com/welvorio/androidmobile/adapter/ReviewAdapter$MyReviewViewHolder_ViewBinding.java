/*
 * Fills the seven view fields of a review row holder from its inflated view, and clears them again
 * on unbind. The avatar, the rating bar and frmLine are found as the project's CircularImageView,
 * the rating library's MaterialRatingBar and a FrameLayout. Each lookup fails if its id is absent
 * or the view has another type.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.CircularImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReviewAdapter$MyReviewViewHolder_ViewBinding implements Unbinder {
  private ReviewAdapter.MyReviewViewHolder target;

  @UiThread
  public ReviewAdapter$MyReviewViewHolder_ViewBinding(ReviewAdapter.MyReviewViewHolder target,
      View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.itemReview_imgAvatar, "field 'imgAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemReview_tvName, "field 'tvName'", TextView.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.itemReview_mrbRate, "field 'mrbRate'", MaterialRatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.itemReview_tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemReview_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.itemReview_tvContent, "field 'tvContent'", TextView.class);
    target.frmLine = Utils.findRequiredViewAsType(source, R.id.itemReview_fmLine, "field 'frmLine'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field first makes the binding work only once:
    // a second call finds null and throws instead of silently doing nothing.
    ReviewAdapter.MyReviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.mrbRate = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.frmLine = null;
  }
}
