/*
 * Attaches the ten views of a vendor row to a MyVendorAdapter.MyVendorViewHolder and clears them
 * again on unbind. The constructor looks up each id inside the row view and assigns the cast
 * result to the matching holder field. unbind() nulls those fields and throws if the bindings were
 * already cleared, so it may be called only once.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.CircularImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyVendorAdapter$MyVendorViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views; null after unbind(), which marks the bindings as cleared.
   */
  private MyVendorAdapter.MyVendorViewHolder target;

  @UiThread
  public MyVendorAdapter$MyVendorViewHolder_ViewBinding(MyVendorAdapter.MyVendorViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not of the given class. The row layout therefore needs all ten ids.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.itemMyVendor_imgAvatar, "field 'imgAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemMyVendor_tvName, "field 'tvName'", TextView.class);
    // The rating view must be a MaterialRatingBar from the rating bar library used by the adapter.
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.itemMyVendor_mrbRate, "field 'mrbRate'", MaterialRatingBar.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.itemMyVendor_tvReviews, "field 'tvReview'", TextView.class);
    target.tvCityCountry = Utils.findRequiredViewAsType(source, R.id.itemMyVendor_tvCityCountry, "field 'tvCityCountry'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.itemMyVendor_imgRemove, "field 'imgRemove'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.itemMyVendor_imgMessage, "field 'imgMessage'", ImageView.class);
    target.imgPriceList = Utils.findRequiredViewAsType(source, R.id.itemMyVendor_imgPriceList, "field 'imgPriceList'", ImageView.class);
    target.frmLine = Utils.findRequiredViewAsType(source, R.id.itemMyVendor_frmLine, "field 'frmLine'", FrameLayout.class);
    target.imgMemberShip = Utils.findRequiredViewAsType(source, R.id.itemMyVendor_imgMemberShip, "field 'imgMemberShip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVendorAdapter.MyVendorViewHolder target = this.target;
    // The target is copied to a local and the field is nulled first, so a second unbind() fails
    // fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every holder field is nulled so the holder keeps no references to the row's views.
    target.imgAvatar = null;
    target.tvName = null;
    target.mrbRate = null;
    target.tvReview = null;
    target.tvCityCountry = null;
    target.imgRemove = null;
    target.imgMessage = null;
    target.imgPriceList = null;
    target.frmLine = null;
    target.imgMemberShip = null;
  }
}
