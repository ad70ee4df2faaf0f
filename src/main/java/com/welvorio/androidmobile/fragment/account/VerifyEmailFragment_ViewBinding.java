/*
 * tvClickHere and tvCreateAccount are each found once with findRequiredView and then cast to
 * TextView with castView, so a single lookup serves as both the fragment field and the click
 * source. The resend frame is only a click source and has no field on the fragment. Each listener
 * passes the clicked view, so one onClick handles all three.
 */
package com.welvorio.androidmobile.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * Binds VerifyEmailFragment's text views and sends clicks on resend, "click here" and create
 * account to onClick; unbind() reverses both.
 */
public class VerifyEmailFragment_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, which is how a repeated unbind is detected.
   */
  private VerifyEmailFragment target;

  private View tvClickHereView;
  private View tvCreateAccountView;
  private View frmResendEmailView;

  @UiThread
  public VerifyEmailFragment_ViewBinding(final VerifyEmailFragment target, View source) {
    this.target = target;

    View view;
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.fragmentVerifyEmail_tvEmail, "field 'tvEmail'", TextView.class);
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.fragmentVerify_tvClickHere, "field 'tvClickHere' and method 'onClick'");
    target.tvClickHere = Utils.castView(view, R.id.fragmentVerify_tvClickHere, "field 'tvClickHere'", TextView.class);
    tvClickHereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVerify_tvCreateAccount, "field 'tvCreateAccount' and method 'onClick'");
    target.tvCreateAccount = Utils.castView(view, R.id.fragmentVerify_tvCreateAccount, "field 'tvCreateAccount'", TextView.class);
    tvCreateAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the View reference is kept for the resend frame, for unbind; nothing is written to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.fragmentVerify_frmResendEmail, "method 'onClick'");
    frmResendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEmailFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.tvClickHere = null;
    target.tvCreateAccount = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // fragment.
    tvClickHereView.setOnClickListener(null);
    tvClickHereView = null;
    tvCreateAccountView.setOnClickListener(null);
    tvCreateAccountView = null;
    frmResendEmailView.setOnClickListener(null);
    frmResendEmailView = null;
  }
}
