/*
 * Fills the image and title fields of a vendor category row holder from its view, and clears them
 * on unbind. Each field is found by its resource id and must exist with the declared type, or the
 * lookup fails. unbind drops the target before it clears the fields, so a second unbind throws
 * IllegalStateException.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class VendorCategoryAdapter$VendorViewHolder_ViewBinding implements Unbinder {
  private VendorCategoryAdapter.VendorViewHolder target;

  @UiThread
  public VendorCategoryAdapter$VendorViewHolder_ViewBinding(VendorCategoryAdapter.VendorViewHolder target,
      View source) {
    this.target = target;

    target.imgContent = Utils.findRequiredViewAsType(source, R.id.itemVendor_imgContent, "field 'imgContent'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemVendor_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorCategoryAdapter.VendorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContent = null;
    target.tvTitle = null;
  }
}
