/*
 * Writes eight of HomeFragment's views, of several types, onto the fragment, and binds a single
 * click target, the search icon, whose clicks go to onClicked. Because every lookup searches only
 * source, the search icon with an action-bar id must be inside the fragment's own layout. unbind
 * nulls the eight fields and detaches the one listener.
 */
package com.welvorio.androidmobile.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.CustomViewPager;

/**
 * Binds HomeFragment's lists, banner and tab pager views and sends search icon clicks to
 * onClicked; unbind() reverses both.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and a second unbind then throws.
   */
  private HomeFragment target;

  private View actionbarImgSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if its id is missing from source or has another type, and the message
    // names the field.
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.fragmentHome_rvHome, "field 'rvHome'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.fragmentHome_srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.spacer = Utils.findRequiredViewAsType(source, R.id.spacer, "field 'spacer'", FrameLayout.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", AdapterViewFlipper.class);
    target.preferenceRecycler = Utils.findRequiredViewAsType(source, R.id.preferenceRecycler, "field 'preferenceRecycler'", RecyclerView.class);
    target.viewPagerCountDots = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'viewPagerCountDots'", LinearLayout.class);
    // viewPager is checked against CustomViewPager, while pager is checked against ViewPager, so
    // the two ids must hold those respective types.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // This is the only click target bound here.
    view = Utils.findRequiredView(source, R.id.actionbar_imgSearch, "method 'onClicked'");
    actionbarImgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on with the call.
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eight fields are cleared on the fragment so it holds no views after unbinding.
    target.rvHome = null;
    target.srlRefresh = null;
    target.pager = null;
    target.spacer = null;
    target.flipper = null;
    target.preferenceRecycler = null;
    target.viewPagerCountDots = null;
    target.viewPager = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    actionbarImgSearchView.setOnClickListener(null);
    actionbarImgSearchView = null;
  }
}
