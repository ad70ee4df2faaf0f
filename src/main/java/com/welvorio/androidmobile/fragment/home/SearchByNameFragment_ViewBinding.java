/*
 * Writes the name EditText onto SearchByNameFragment and makes the search button call
 * onViewClicked, which takes no argument, so the clicked view is not passed on. The button is kept
 * only so that unbind can remove its listener, and unbind throws if called twice.
 */
package com.welvorio.androidmobile.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * Binds SearchByNameFragment's name field and sends search button clicks to onViewClicked;
 * unbind() reverses both.
 */
public class SearchByNameFragment_ViewBinding implements Unbinder {
  private SearchByNameFragment target;

  private View btnSearchView;

  @UiThread
  public SearchByNameFragment_ViewBinding(final SearchByNameFragment target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.fragmentSearchName_edtName, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragmentSearchName_btnSearch, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped here because onViewClicked has no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchByNameFragment target = this.target;
    // A null target means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
