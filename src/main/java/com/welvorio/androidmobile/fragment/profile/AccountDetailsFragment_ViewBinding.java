/*
 * Connects AccountDetailsFragment to its layout: the constructor looks up each view by id, stores
 * it in the fragment's package-visible fields and attaches click listeners, and unbind undoes all
 * of it. Four views, the Facebook connect button, the mobile row, the save button and the avatar
 * edit icon, get DebouncingOnClickListener instances that forward to onViewClicked, which switches
 * on the view id. Those four views are kept in fields here so that unbind can detach their
 * listeners after the fragment's own fields have been cleared.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.RoundedImageView;

public class AccountDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private AccountDetailsFragment target;

  private View frmConnectFacebookView;
  private View flMobileView;
  private View frmSaveView;
  private View imgEditMyAvatarView;

  @UiThread
  public AccountDetailsFragment_ViewBinding(final AccountDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.fragmentAccountDetails_edtFirstName, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.fragmentAccountDetails_edtLastName, "field 'edtLastName'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.fragmentAccountDetails_tvEmail, "field 'tvEmail'", TextView.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.fragmentAccountDetails_edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
    target.tvPhoneCode = Utils.findRequiredViewAsType(source, R.id.fragmentAccountDetails_tvPhoneCode, "field 'tvPhoneCode'", TextView.class);
    // This view is both a bound field and a click target, so it is found once, cast to
    // FrameLayout, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.fragmentAccountDetails_frmConnectFacebook, "field 'frmConnectFacebook' and method 'onViewClicked'");
    target.frmConnectFacebook = Utils.castView(view, R.id.fragmentAccountDetails_frmConnectFacebook, "field 'frmConnectFacebook'", FrameLayout.class);
    frmConnectFacebookView = view;
    // The debouncing listener drops a click that follows too soon after another before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMyAvatar = Utils.findRequiredViewAsType(source, R.id.fragmentAccountDetails_imgMyAvatar, "field 'imgMyAvatar'", RoundedImageView.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.fragmentAccountDetails_tvFacebook, "field 'tvFacebook'", TextView.class);
    // The mobile row has no field in the fragment, only a click handler, so only the view held for
    // unbind is kept.
    view = Utils.findRequiredView(source, R.id.fragmentAccountDetails_flMobile, "method 'onViewClicked'");
    flMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentAccountDetails_frmSave, "method 'onViewClicked'");
    frmSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentAccountDetails_imgEditMyAvatar, "method 'onViewClicked'");
    imgEditMyAvatarView = view;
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
    AccountDetailsFragment target = this.target;
    // A second call throws instead of clearing again; the fragment calls this once, from
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.edtFirstName = null;
    target.edtLastName = null;
    target.tvEmail = null;
    target.edtPhoneNumber = null;
    target.tvPhoneCode = null;
    target.frmConnectFacebook = null;
    target.imgMyAvatar = null;
    target.tvFacebook = null;

    // Removing the listeners stops these views from reaching the fragment through their captured
    // target.
    frmConnectFacebookView.setOnClickListener(null);
    frmConnectFacebookView = null;
    flMobileView.setOnClickListener(null);
    flMobileView = null;
    frmSaveView.setOnClickListener(null);
    frmSaveView = null;
    imgEditMyAvatarView.setOnClickListener(null);
    imgEditMyAvatarView = null;
  }
}
