/*
 * Connects ConfirmDialog's annotated fields and click method to views in its layout, and removes
 * those links again in unbind. The constructor looks up each view by id and stores it in the
 * dialog's fields. It then attaches click listeners that forward to onViewClicked and keeps those
 * views so unbind can detach them. After unbind clears the target, a second unbind call throws.
 */
package com.welvorio.androidmobile.others.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  /**
   * Holds the confirm view only so that unbind can remove its click listener.
   */
  private View view2131230836;

  private View view2131230835;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, so a layout change
    // shows up at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialogConfirm_tvTitle, "field 'tvTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.dialogConfirm_imgIcon, "field 'imgIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialogConfirm_tvContent, "field 'tvContent'", TextView.class);
    // One lookup serves both the tvConfirm field and its click handler.
    view = Utils.findRequiredView(source, R.id.dialogConfirm_tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.dialogConfirm_tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131230836 = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has finished, so one tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel view has no field and is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.dialogConfirm_tvCancel, "method 'onViewClicked'");
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    // Setting target to null marks the binding as cleared; a second call fails here instead of
    // hitting null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgIcon = null;
    target.tvContent = null;
    target.tvConfirm = null;

    // Removing the listeners stops the views from keeping the dialog reachable after unbind.
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
  }
}
