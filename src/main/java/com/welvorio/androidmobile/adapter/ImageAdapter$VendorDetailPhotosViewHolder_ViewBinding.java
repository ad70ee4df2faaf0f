/*
 * Links an ImageAdapter photo holder's photo and group-marker views to the row's views by id when
 * the holder binds, and sets them to null on unbind. A missing id or a view of the wrong type
 * makes findRequiredViewAsType throw.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class ImageAdapter$VendorDetailPhotosViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.VendorDetailPhotosViewHolder target;

  @UiThread
  public ImageAdapter$VendorDetailPhotosViewHolder_ViewBinding(ImageAdapter.VendorDetailPhotosViewHolder target,
      View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.itemVendorDetailPhotos_imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.imgGroupPhoto = Utils.findRequiredViewAsType(source, R.id.itemVendorDetailPhotos_imgGroupPhoto, "field 'imgGroupPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdapter.VendorDetailPhotosViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgGroupPhoto = null;
  }
}
