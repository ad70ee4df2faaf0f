/*
 * Fills the fragment's rvLink and srRefresh from the layout, throwing if either id is absent, and
 * hooks the action bar search icon to onViewClicked. The icon is found by a shared action bar id
 * rather than a fragmentLink one, so the fragment's layout must include that action bar. unbind()
 * undoes both and throws on a repeat call.
 */
package com.welvorio.androidmobile.fragment.link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

/**
 * Binds LinkFragment's list and refresh layout and sends search icon clicks to onViewClicked;
 * unbind() reverses both.
 */
public class LinkFragment_ViewBinding implements Unbinder {
  private LinkFragment target;

  /**
   * Held only so unbind() can clear the icon's listener, which captures the fragment.
   */
  private View actionbarImgSearchView;

  @UiThread
  public LinkFragment_ViewBinding(final LinkFragment target, View source) {
    this.target = target;

    View view;
    target.rvLink = Utils.findRequiredViewAsType(source, R.id.fragmentLink_rvLink, "field 'rvLink'", RecyclerView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.fragmentLink_srRefresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.actionbar_imgSearch, "method 'onViewClicked'");
    actionbarImgSearchView = view;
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
    LinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLink = null;
    target.srRefresh = null;

    actionbarImgSearchView.setOnClickListener(null);
    actionbarImgSearchView = null;
  }
}
