/*
 * Attaches a FavouriteViewHolder's image and remove-icon fields to views in one row, checking each
 * by id and type, and detaches both on unbind. A second unbind finds target already null and
 * throws IllegalStateException.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.DynamicHeightImageView;

public class FavouriteAdapter$FavouriteViewHolder_ViewBinding implements Unbinder {
  private FavouriteAdapter.FavouriteViewHolder target;

  @UiThread
  public FavouriteAdapter$FavouriteViewHolder_ViewBinding(FavouriteAdapter.FavouriteViewHolder target,
      View source) {
    this.target = target;

    // imgContent must be a DynamicHeightImageView in the layout, since the lookup checks for that
    // type.
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.itemFavourite_imgContent, "field 'imgContent'", DynamicHeightImageView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.itemFavourite_imgRemove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteAdapter.FavouriteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContent = null;
    target.imgRemove = null;
  }
}
