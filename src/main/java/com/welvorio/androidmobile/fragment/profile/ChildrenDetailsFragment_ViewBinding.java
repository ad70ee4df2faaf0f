/*
 * Binds three views of the fragment: the children list, the child-number text and its image. It
 * routes clicks on the child-number frame and on the save frame to one onClicked method, which
 * receives the clicked view and can tell the two apart by id. Views that have listeners are kept
 * in this object because the fragment has no field for them. unbind() nulls the fragment's fields,
 * removes both listeners, and throws if it runs twice.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * Binds ChildrenDetailsFragment's list and child-number views and sends clicks on the
 * child-number selector and save to onClicked; unbind() reverses both.
 */
public class ChildrenDetailsFragment_ViewBinding implements Unbinder {
  private ChildrenDetailsFragment target;

  private View flChildNumberView;
  private View frmSaveView;

  @UiThread
  public ChildrenDetailsFragment_ViewBinding(final ChildrenDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.rvChildren = Utils.findRequiredViewAsType(source, R.id.fragmentChildrenDetails_rvChildren, "field 'rvChildren'", RecyclerView.class);
    target.tvChildNumber = Utils.findRequiredViewAsType(source, R.id.fragmentChildrenDetails_tvChildNumber, "field 'tvChildNumber'", TextView.class);
    target.imgChildNumber = Utils.findRequiredViewAsType(source, R.id.fragmentChildrenDetails_imgChildNumber, "field 'imgChildNumber'", ImageView.class);
    // The clickable frame is a separate view; tvChildNumber and imgChildNumber are bound as fields
    // only and get no listener of their own.
    view = Utils.findRequiredView(source, R.id.fragmentChildrenDetails_flChildNumber, "method 'onClicked'");
    flChildNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentChildrenDetails_frmSave, "method 'onClicked'");
    frmSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before touching the views means a repeated call stops at the guard
    // instead of dereferencing view fields that are already null.
    this.target = null;

    target.rvChildren = null;
    target.tvChildNumber = null;
    target.imgChildNumber = null;

    flChildNumberView.setOnClickListener(null);
    flChildNumberView = null;
    frmSaveView.setOnClickListener(null);
    frmSaveView = null;
  }
}
