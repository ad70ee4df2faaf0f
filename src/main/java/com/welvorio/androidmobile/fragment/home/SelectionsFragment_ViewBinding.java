/*
 * Looks up the selection list and the done button in the given layout. The list goes into
 * rvSelection, and the button is kept here only so its listener can be removed. unbind() nulls the
 * field, detaches the listener, and throws if it is called again.
 */
package com.welvorio.androidmobile.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * Binds SelectionsFragment's list and sends done button clicks to onViewClicked; unbind()
 * reverses both.
 */
public class SelectionsFragment_ViewBinding implements Unbinder {
  private SelectionsFragment target;

  private View btnDoneView;

  @UiThread
  public SelectionsFragment_ViewBinding(final SelectionsFragment target, View source) {
    this.target = target;

    View view;
    target.rvSelection = Utils.findRequiredViewAsType(source, R.id.fragmentSelections_rvSelection, "field 'rvSelection'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewClicked'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped here; this works because
        // only one view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelection = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
