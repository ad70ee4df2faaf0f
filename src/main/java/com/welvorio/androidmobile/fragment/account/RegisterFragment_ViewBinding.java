/*
 * Connects RegisterFragment's annotated view fields and its click handler to an inflated layout,
 * and disconnects them again. The constructor looks up each required view by id and casts it,
 * failing if one is absent. It then gives the create-account frame and the login link debounced
 * listeners that forward to target.onClick. unbind clears the fragment's view fields and both
 * listeners, and works only once per binding.
 */
package com.welvorio.androidmobile.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RegisterFragment target;

  /**
   * Kept so unbind can detach the listener from the create-account frame.
   */
  private View view2131231015;

  /**
   * Kept so unbind can detach the listener from the login link.
   */
  private View view2131231016;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.fragmentRegister_edtName, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.fragmentRegister_edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.fragmentRegister_edtPassword, "field 'edtPassword'", EditText.class);
    target.edtConfirmPass = Utils.findRequiredViewAsType(source, R.id.fragmentRegister_edtConfirmPass, "field 'edtConfirmPass'", EditText.class);
    target.cbTermAndCondition = Utils.findRequiredViewAsType(source, R.id.fragmentRegister_cbTermAndCondition, "field 'cbTermAndCondition'", CheckBox.class);
    target.tvTermAndCondition = Utils.findRequiredViewAsType(source, R.id.fragmentRegister_tvTermAndCondition, "field 'tvTermAndCondition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragmentRegister_frmCreateAccount, "method 'onClick'");
    view2131231015 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on create account
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentRegister_tvLogin, "method 'onClick'");
    view2131231016 = view;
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
    RegisterFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.edtConfirmPass = null;
    target.cbTermAndCondition = null;
    target.tvTermAndCondition = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the fragment.
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
  }
}
