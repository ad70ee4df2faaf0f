/*
 * Binds MainActivity's bottom bar and badge views and routes taps on the five tab labels to
 * MainActivity.onTabClicked. The constructor looks up each required view by id under source and
 * stores it in the target's field. For each tab label it also keeps its own reference to the view
 * and sets a debouncing click listener. unbind reverses both steps and may run only once per
 * binding.
 */
package com.welvorio.androidmobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewTvHome;

  private View viewTvVendors;

  private View viewTvLinks;

  private View viewTvMessages;

  private View viewTvProfile;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run; otherwise
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a LinearLayout; the quoted text names the
    // field in that error.
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.activityMain_llTabs, "field 'llTabs'", LinearLayout.class);
    // Fetched as a plain View first because the same view fills the field and also takes the
    // listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.activityMain_tvHome, "field 'tvHome' and method 'onTabClicked'");
    target.tvHome = Utils.castView(view, R.id.activityMain_tvHome, "field 'tvHome'", TextView.class);
    // Kept here rather than read back from target, so unbind can still remove the listener after
    // the target's fields are nulled.
    viewTvHome = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
    // main thread, so a quick double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onTabClicked chooses the tab from its id, so all five listeners
        // can call the same method.
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityMain_tvVendors, "field 'tvVendors' and method 'onTabClicked'");
    target.tvVendors = Utils.castView(view, R.id.activityMain_tvVendors, "field 'tvVendors'", TextView.class);
    viewTvVendors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityMain_tvLinks, "field 'tvLinks' and method 'onTabClicked'");
    target.tvLinks = Utils.castView(view, R.id.activityMain_tvLinks, "field 'tvLinks'", TextView.class);
    viewTvLinks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityMain_tvMessages, "field 'tvMessages' and method 'onTabClicked'");
    target.tvMessages = Utils.castView(view, R.id.activityMain_tvMessages, "field 'tvMessages'", TextView.class);
    viewTvMessages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityMain_tvProfile, "field 'tvProfile' and method 'onTabClicked'");
    target.tvProfile = Utils.castView(view, R.id.activityMain_tvProfile, "field 'tvProfile'", TextView.class);
    viewTvProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    // The badge gets no listener, so unbind only nulls its field.
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.activityMain_tvBadge, "field 'tvBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTabs = null;
    target.tvHome = null;
    target.tvVendors = null;
    target.tvLinks = null;
    target.tvMessages = null;
    target.tvProfile = null;
    target.tvBadge = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
    viewTvVendors.setOnClickListener(null);
    viewTvVendors = null;
    viewTvLinks.setOnClickListener(null);
    viewTvLinks = null;
    viewTvMessages.setOnClickListener(null);
    viewTvMessages = null;
    viewTvProfile.setOnClickListener(null);
    viewTvProfile = null;
  }
}
