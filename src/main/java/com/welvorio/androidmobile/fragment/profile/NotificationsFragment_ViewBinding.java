/*
 * Binds the reply-message and reply-review toggles into the fragment's fields and sends clicks on
 * the save frame to onViewClicked. The toggles get no listener here, and onViewClicked takes no
 * arguments, so their state reaches it only through the fragment's fields. unbind() clears the
 * toggles and the save listener, and throws if they are already cleared.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * Binds NotificationsFragment's two toggles and sends save clicks to onViewClicked; unbind()
 * reverses both.
 */
public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  private View frmSaveView;

  @UiThread
  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    View view;
    target.btnReplyMessage = Utils.findRequiredViewAsType(source, R.id.fragmentNotifications_btnReplyMessage, "field 'btnReplyMessage'", ToggleButton.class);
    target.btnReplyReview = Utils.findRequiredViewAsType(source, R.id.fragmentNotifications_btnReplyReview, "field 'btnReplyReview'", ToggleButton.class);
    // A required lookup: if this id is missing from the layout, the constructor throws rather than
    // leaving save without a listener.
    view = Utils.findRequiredView(source, R.id.fragmentNotifications_frmSave, "method 'onViewClicked'");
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
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReplyMessage = null;
    target.btnReplyReview = null;

    frmSaveView.setOnClickListener(null);
    frmSaveView = null;
  }
}
