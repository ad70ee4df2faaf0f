/*
 * Looks up the current, new and confirm password fields in the inflated layout, assigns them to
 * the fragment, and wires the save frame to onViewClicked. onViewClicked gets no arguments, so any
 * input it needs has to come from these fields on the fragment. Every lookup is required, so a
 * missing id stops construction with an exception. After unbind() the three fields are null, and a
 * second unbind() throws.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * Binds ChangePasswordFragment's three password fields and sends save clicks to onViewClicked;
 * unbind() reverses both.
 */
public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View frmSaveView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.edtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.fragmentChangePassword_edtCurrentPassword, "field 'edtCurrentPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.fragmentChangePassword_edtNewPassword, "field 'edtNewPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.fragmentChangePassword_edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
    // The save frame has a generic id with no fragment prefix, unlike the three fields above.
    view = Utils.findRequiredView(source, R.id.frmSave, "method 'onViewClicked'");
    frmSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCurrentPassword = null;
    target.edtNewPassword = null;
    target.edtConfirmPassword = null;

    frmSaveView.setOnClickListener(null);
    frmSaveView = null;
  }
}
