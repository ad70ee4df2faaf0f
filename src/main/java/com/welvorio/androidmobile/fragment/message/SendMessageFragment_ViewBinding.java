/*
 * Finds SendMessageFragment's views in an inflated layout, stores them in its fields and sends
 * clicks on the subject picker and the send view to the fragment's onClicked. unbind later nulls
 * those fields and detaches both listeners, and it must be called only once, because a second call
 * throws.
 */
package com.welvorio.androidmobile.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class SendMessageFragment_ViewBinding implements Unbinder {
  private SendMessageFragment target;

  /**
   * Kept only so unbind can detach the listeners; the send view has no field on the fragment.
   */
  private View frmSelectSubjectView;
  private View frmSendView;

  @UiThread
  public SendMessageFragment_ViewBinding(final SendMessageFragment target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.fragmentSendMessage_imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.fragmentSendMessage_tvName, "field 'tvName'", TextView.class);
    target.tvCityCategory = Utils.findRequiredViewAsType(source, R.id.fragmentSendMessage_tvCityCategory, "field 'tvCityCategory'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.fragmentSendMessage_tvSubject, "field 'tvSubject'", TextView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.fragmentSendMessage_edtMessage, "field 'edtMessage'", EditText.class);
    target.frmVendor = Utils.findRequiredViewAsType(source, R.id.fragmentSendMessage_frmVendor, "field 'frmVendor'", RelativeLayout.class);
    // Found once, used both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.fragmentSendMessage_frmSelectSubject, "field 'frmSelectSubject' and method 'onClicked'");
    target.frmSelectSubject = Utils.castView(view, R.id.fragmentSendMessage_frmSelectSubject, "field 'frmSelectSubject'", FrameLayout.class);
    frmSelectSubjectView = view;
    // Debouncing means a quick double tap calls onClicked once, so the popup is not toggled twice
    // and the message is not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.imgMemberShip = Utils.findRequiredViewAsType(source, R.id.fragmentSendMessage_imgMemberShip, "field 'imgMemberShip'", ImageView.class);
    // Looked up only to attach a click listener; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.fragmentSendMessage_frmSend, "method 'onClicked'");
    frmSendView = view;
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
    SendMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above.
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvCityCategory = null;
    target.tvSubject = null;
    target.edtMessage = null;
    target.frmVendor = null;
    target.frmSelectSubject = null;
    target.imgMemberShip = null;

    // Detaching stops clicks from reaching a fragment whose view fields are now null.
    frmSelectSubjectView.setOnClickListener(null);
    frmSelectSubjectView = null;
    frmSendView.setOnClickListener(null);
    frmSendView = null;
  }
}
