/*
 * Wires a ChildrenViewHolder's three text fields to views under the given row view, and clears
 * them again on unbind. Each view is found by id and checked against its type, so a missing or
 * mistyped view fails at once.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class ChildrenAdapter$ChildrenViewHolder_ViewBinding implements Unbinder {
  private ChildrenAdapter.ChildrenViewHolder target;

  @UiThread
  public ChildrenAdapter$ChildrenViewHolder_ViewBinding(ChildrenAdapter.ChildrenViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemChildren_tvName, "field 'tvName'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.itemChildren_tvDOB, "field 'tvDOB'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.itemChildren_tvAge, "field 'tvAge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenAdapter.ChildrenViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so a second unbind sees null and throws.
    this.target = null;

    target.tvName = null;
    target.tvDOB = null;
    target.tvAge = null;
  }
}
