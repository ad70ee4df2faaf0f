/*
 * Attaches the two photo views of a PhotosAdapter row to its holder. unbind() clears them and
 * throws if called twice.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class PhotosAdapter$PhotosViewHolder_ViewBinding implements Unbinder {
  private PhotosAdapter.PhotosViewHolder target;

  @UiThread
  public PhotosAdapter$PhotosViewHolder_ViewBinding(PhotosAdapter.PhotosViewHolder target,
      View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.itemVendorDetailPhotos_imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.imgGroupPhoto = Utils.findRequiredViewAsType(source, R.id.itemVendorDetailPhotos_imgGroupPhoto, "field 'imgGroupPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosAdapter.PhotosViewHolder target = this.target;
    // A null target means unbind() has already run, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgGroupPhoto = null;
  }
}
