/*
 * Binds four reason radio buttons and the comment field into the fragment. Each radio button is
 * also wired to onViewClicked(View), and the submit frame is wired to the no-argument
 * onViewClicked(). Both handlers share one name, so each listener picks its overload by whether it
 * passes the clicked view. The ids carry a vendor-review-report prefix, so the fragment's layout
 * must use those ids. unbind() clears the five fields, detaches the five listeners, and throws on
 * a second call.
 */
package com.welvorio.androidmobile.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * Binds ReportFragment's reason radio buttons and comment field. Clicks on a radio button go to
 * onViewClicked(View), and submit clicks go to onViewClicked(); unbind() reverses both.
 */
public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  private View rdbSpammingView;
  private View rdbScamsView;
  private View rdbInappropriateView;
  private View rdbOtherView;
  private View frmSubmitView;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // Each radio button is looked up once for both the field and the listener; castView then
    // throws if the found view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.fragmentVendorReviewReport_rdbSpamming, "field 'rdbSpamming' and method 'onViewClicked'");
    target.rdbSpamming = Utils.castView(view, R.id.fragmentVendorReviewReport_rdbSpamming, "field 'rdbSpamming'", RadioButton.class);
    rdbSpammingView = view;
    // The clicked button is passed on so the handler can see which reason was picked by its id; a
    // RadioButton checks itself before its click listener runs, so it is already checked when the
    // handler sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorReviewReport_rdbScams, "field 'rdbScams' and method 'onViewClicked'");
    target.rdbScams = Utils.castView(view, R.id.fragmentVendorReviewReport_rdbScams, "field 'rdbScams'", RadioButton.class);
    rdbScamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorReviewReport_rdbInappropriate, "field 'rdbInappropriate' and method 'onViewClicked'");
    target.rdbInappropriate = Utils.castView(view, R.id.fragmentVendorReviewReport_rdbInappropriate, "field 'rdbInappropriate'", RadioButton.class);
    rdbInappropriateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorReviewReport_rdbOther, "field 'rdbOther' and method 'onViewClicked'");
    target.rdbOther = Utils.castView(view, R.id.fragmentVendorReviewReport_rdbOther, "field 'rdbOther'", RadioButton.class);
    rdbOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment field has no listener, so the fragment can reach its text only through this
    // field.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.fragmentVendorReviewReport_edtContent, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragmentVendorReviewReport_frmSubmit, "method 'onViewClicked'");
    frmSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so this call resolves to the no-argument overload, separate from the
        // radio handler above.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdbSpamming = null;
    target.rdbScams = null;
    target.rdbInappropriate = null;
    target.rdbOther = null;
    target.edtContent = null;

    rdbSpammingView.setOnClickListener(null);
    rdbSpammingView = null;
    rdbScamsView.setOnClickListener(null);
    rdbScamsView = null;
    rdbInappropriateView.setOnClickListener(null);
    rdbInappropriateView = null;
    rdbOtherView.setOnClickListener(null);
    rdbOtherView = null;
    frmSubmitView.setOnClickListener(null);
    frmSubmitView = null;
  }
}
