/*
 * Binds PhotosListFragment's single RecyclerView field from the inflated layout and fails if the
 * id is absent; unbind clears that field and throws if called twice.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class PhotosListFragment_ViewBinding implements Unbinder {
  private PhotosListFragment target;

  @UiThread
  public PhotosListFragment_ViewBinding(PhotosListFragment target, View source) {
    this.target = target;

    target.rvResult = Utils.findRequiredViewAsType(source, R.id.fragPhotosList_rvResult, "field 'rvResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No click handlers are bound here, so the field is the only thing unbind has to clear.
    this.target = null;

    target.rvResult = null;
  }
}
