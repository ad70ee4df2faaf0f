/*
 * Wires the five rows of SettingFragment's layout (about, contact, terms, privacy and log-out) to
 * its single onClick(View), which picks the action by the view's id. No view is stored in the
 * fragment; each row is kept here only so unbind() can remove its listener. Every row is a
 * required lookup, so the layout must contain all five ids or construction throws. unbind() checks
 * this.target directly, clears it, and then detaches the five listeners; a second call throws
 * IllegalStateException.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * The target field serves only as a flag for unbind(); the listeners reach the fragment through
 * the captured constructor parameter instead.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View viewTvAbout;

  private View viewTvContact;

  private View viewTvTermsAndConditions;

  private View viewTvPrivacyPolicy;

  private View viewTvLogout;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragmentSetting_tvAbout, "method 'onClick'");
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSetting_tvContact, "method 'onClick'");
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSetting_tvTermsAndConditions, "method 'onClick'");
    viewTvTermsAndConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSetting_tvPrivacyPolicy, "method 'onClick'");
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentSetting_tvLogout, "method 'onClick'");
    viewTvLogout = view;
    // Debouncing matters most here, since a quick repeat tap on log-out could otherwise send a
    // second logout request.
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
    // There are no fragment fields to null, so unlike the other bindings, no local copy of the
    // target is needed.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvTermsAndConditions.setOnClickListener(null);
    viewTvTermsAndConditions = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
