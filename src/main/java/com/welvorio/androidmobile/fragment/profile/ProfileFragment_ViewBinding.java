/*
 * Binds the profile header into the fragment: the name text, the avatar image and the tab host.
 * Clicks on the avatar, the settings icon and the edit-avatar icon go to onViewClicked(View),
 * which can tell them apart by id. The avatar is both a field and a click target, so it is found
 * once, cast, and also kept here for listener removal. The tab host is found by the platform id
 * android.R.id.tabhost rather than an app id. unbind() reverses all of it once.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.CircularImageView;

/**
 * Binds ProfileFragment's header views and tab host and sends clicks on the settings icon and
 * the avatar views to onViewClicked; unbind() reverses both.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View imgAvatarView;
  private View actionbarImgSettingView;
  private View imgEditMyAvatarView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.fragmentProfile_tvName, "field 'tvName'", TextView.class);
    // One lookup serves both roles; castView then checks that the found view is a
    // CircularImageView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.fragmentProfile_civAvatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.fragmentProfile_civAvatar, "field 'imgAvatar'", CircularImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabHost'", FragmentTabHost.class);
    view = Utils.findRequiredView(source, R.id.actionbar_imgSetting, "method 'onViewClicked'");
    actionbarImgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping the edit icon and tapping the avatar both call onViewClicked; only the view's id
    // distinguishes them.
    view = Utils.findRequiredView(source, R.id.fragmentProfile_imgEditMyAvatar, "method 'onViewClicked'");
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
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgAvatar = null;
    target.tabHost = null;

    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    actionbarImgSettingView.setOnClickListener(null);
    actionbarImgSettingView = null;
    imgEditMyAvatarView.setOnClickListener(null);
    imgEditMyAvatarView = null;
  }
}
