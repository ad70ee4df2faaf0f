/*
 * Connects HomeTabsFragment to its layout. The constructor finds the recycler view, swipe layout
 * and filter image in source by id, assigns them to the fragment's fields, and routes filter
 * clicks to onClicked through a DebouncingOnClickListener. unbind undoes this, nulling those
 * fields and removing the click listener.
 */
package com.welvorio.androidmobile.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class HomeTabsFragment_ViewBinding implements Unbinder {
  private HomeTabsFragment target;

  private View fragmentHome_imgFilterView;

  @UiThread
  public HomeTabsFragment_ViewBinding(final HomeTabsFragment target, View source) {
    this.target = target;

    View view;
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.fragmentHome_rvHome, "field 'rvHome'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.fragmentHome_srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fragmentHome_imgFilter, "field 'fragmentHome_imgFilter' and method 'onClicked'");
    target.fragmentHome_imgFilter = Utils.castView(view, R.id.fragmentHome_imgFilter, "field 'fragmentHome_imgFilter'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    fragmentHome_imgFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHome = null;
    target.srlRefresh = null;
    target.fragmentHome_imgFilter = null;

    fragmentHome_imgFilterView.setOnClickListener(null);
    fragmentHome_imgFilterView = null;
  }
}
