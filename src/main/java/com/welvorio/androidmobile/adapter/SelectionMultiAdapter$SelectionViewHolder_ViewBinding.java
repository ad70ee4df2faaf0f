/*
 * Fills the tvTitle TextView and the imgSelected ImageView of a selection row holder from its
 * view; each lookup fails if its id is missing or names another type. unbind nulls both fields
 * after dropping its target, so it can run only once, and a repeat call throws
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

public class SelectionMultiAdapter$SelectionViewHolder_ViewBinding implements Unbinder {
  private SelectionMultiAdapter.SelectionViewHolder target;

  @UiThread
  public SelectionMultiAdapter$SelectionViewHolder_ViewBinding(SelectionMultiAdapter.SelectionViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemSelection_tvTitle, "field 'tvTitle'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.itemSelection_imgSelected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionMultiAdapter.SelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgSelected = null;
  }
}
