/*
 * Binds MyAccountFragment's view fields and click handlers to the inflated layout, and clears them
 * again. The constructor finds each view by id, failing if the layout lacks it, and assigns it to
 * the fragment's package-visible fields. Four edit icons get click listeners that forward to
 * onViewClicked. These icon views are kept here so unbind can detach their listeners. unbind can
 * run once; a second call throws.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class MyAccountFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MyAccountFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View imgEditPasswordView;
  private View imgEditAccountView;
  private View imgEditChildrenView;
  private View imgEditNotifyView;

  @UiThread
  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.fragmentMyAccount_tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.fragmentMyAccount_tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.fragmentMyAccount_tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.fragmentMyAccount_tvPassword, "field 'tvPassword'", TextView.class);
    target.svAccountDetail = Utils.findRequiredViewAsType(source, R.id.fragmentMyAccount_svAccountDetail, "field 'svAccountDetail'", NestedScrollView.class);
    // imgEditPassword is both a bound field and a click source, so it is found once and then cast
    // to ImageView. The description string names both uses for the error message if the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.fragmentMyAccount_imgEditPassword, "field 'imgEditPassword' and method 'onViewClicked'");
    target.imgEditPassword = Utils.castView(view, R.id.fragmentMyAccount_imgEditPassword, "field 'imgEditPassword'", ImageView.class);
    imgEditPasswordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvChildrenDetails = Utils.findRequiredViewAsType(source, R.id.fragmentMyAccount_rvChildrenDetails, "field 'rvChildrenDetails'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.fragmentMyAccount_llContainer, "field 'llContainer'", LinearLayout.class);
    target.btnReplyMessage = Utils.findRequiredViewAsType(source, R.id.fragmentNotifications_btnReplyMessage, "field 'btnReplyMessage'", ToggleButton.class);
    target.btnReplyReview = Utils.findRequiredViewAsType(source, R.id.fragmentNotifications_btnReplyReview, "field 'btnReplyReview'", ToggleButton.class);
    // This icon and the next two are click sources only, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.fragmentMyAccount_imgEditAccount, "method 'onViewClicked'");
    imgEditAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentMyAccount_imgEditChildren, "method 'onViewClicked'");
    imgEditChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentMyAccount_imgEditNotify, "method 'onViewClicked'");
    imgEditNotifyView = view;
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
    MyAccountFragment target = this.target;
    // Clears this.target first, so the binding no longer holds the fragment and a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEmail = null;
    target.tvPhoneNumber = null;
    target.tvPassword = null;
    target.svAccountDetail = null;
    target.imgEditPassword = null;
    target.rvChildrenDetails = null;
    target.llContainer = null;
    target.btnReplyMessage = null;
    target.btnReplyReview = null;

    // Detaching the listeners drops their references to the fragment.
    imgEditPasswordView.setOnClickListener(null);
    imgEditPasswordView = null;
    imgEditAccountView.setOnClickListener(null);
    imgEditAccountView = null;
    imgEditChildrenView.setOnClickListener(null);
    imgEditChildrenView = null;
    imgEditNotifyView.setOnClickListener(null);
    imgEditNotifyView = null;
  }
}
