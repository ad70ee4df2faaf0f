/*
 * Fills the photo row holder's imgPhoto field from the row view, and clears it again on unbind.
 * The constructor finds the ImageView by its resource id, and the lookup fails if that id is
 * missing or names another view type. unbind drops its target before it clears the field, so each
 * binding works only once, and a second call throws IllegalStateException.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class PortfolioAdapter$VendorDetailPhotosViewHolder_ViewBinding implements Unbinder {
  private PortfolioAdapter.VendorDetailPhotosViewHolder target;

  @UiThread
  public PortfolioAdapter$VendorDetailPhotosViewHolder_ViewBinding(PortfolioAdapter.VendorDetailPhotosViewHolder target, View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.itemVendorDetailPhotos_imgPhoto, "field 'imgPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioAdapter.VendorDetailPhotosViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
  }
}
