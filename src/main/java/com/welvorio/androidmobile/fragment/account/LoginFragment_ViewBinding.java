/*
 * Connects LoginFragment to its inflated layout: the two EditText fields are looked up in source
 * and written onto the fragment, and each of five clickable views gets a listener that passes the
 * clicked view to LoginFragment.onClick. References to the clicked views are kept only so that
 * unbind can detach those listeners again.
 */
package com.welvorio.androidmobile.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null marks the bindings as cleared.
   */
  private LoginFragment target;

  private View viewBtnLogin;

  private View viewTvForgotPassword;

  private View viewTvCreateAccount;

  private View viewBtnFacebook;

  private View viewBtnGoogle;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has another type, and its
    // message names the field.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.fragmentLogin_edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.fragmentLogin_edtPassword, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragmentLogin_btnLogin, "method 'onClick'");
    viewBtnLogin = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted its
    // re-enable, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentLogin_tvForgotPassword, "method 'onClick'");
    viewTvForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentLogin_tvCreateAccount, "method 'onClick'");
    viewTvCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentLogin_btnFacebook, "method 'onClick'");
    viewBtnFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentLogin_btnGoogle, "method 'onClick'");
    viewBtnGoogle = view;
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
    LoginFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after they are unbound.
    target.edtEmail = null;
    target.edtPassword = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvForgotPassword.setOnClickListener(null);
    viewTvForgotPassword = null;
    viewTvCreateAccount.setOnClickListener(null);
    viewTvCreateAccount = null;
    viewBtnFacebook.setOnClickListener(null);
    viewBtnFacebook = null;
    viewBtnGoogle.setOnClickListener(null);
    viewBtnGoogle = null;
  }
}
