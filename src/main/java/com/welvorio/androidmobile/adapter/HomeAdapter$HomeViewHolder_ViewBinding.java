/*
 * Binds the two image views of a HomeAdapter row holder to the row's views by id and sets them
 * back to null on unbind. findRequiredViewAsType throws if a view is missing or has another type.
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

public class HomeAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeViewHolder target;

  @UiThread
  public HomeAdapter$HomeViewHolder_ViewBinding(HomeAdapter.HomeViewHolder target, View source) {
    this.target = target;

    target.imgContent = Utils.findRequiredViewAsType(source, R.id.itemHome_imgContent, "field 'imgContent'", DynamicHeightImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.itemHome_imgAdd, "field 'imgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContent = null;
    target.imgAdd = null;
  }
}
