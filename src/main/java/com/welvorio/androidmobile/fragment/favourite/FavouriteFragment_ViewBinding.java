/*
 * Connects FavouriteFragment's annotated view fields and its browse-now click handler to the
 * inflated layout, and clears them on unbind. Each required view is looked up by id and cast,
 * failing if absent, and the browse-now frame gets a debounced listener that forwards to
 * target.onClicked. unbind can run only once per binding.
 */
package com.welvorio.androidmobile.fragment.favourite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class FavouriteFragment_ViewBinding implements Unbinder {
  private FavouriteFragment target;

  /**
   * Held so unbind can detach the browse-now listener.
   */
  private View view2131230900;

  @UiThread
  public FavouriteFragment_ViewBinding(FavouriteFragment target, View source) {
    this.target = target;

    View view;
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.fragmentFavourite_tvTotal, "field 'tvTotal'", TextView.class);
    target.rvFavourite = Utils.findRequiredViewAsType(source, R.id.fragmentFavourite_rvFavourite, "field 'rvFavourite'", RecyclerView.class);
    target.llParentHaveData = Utils.findRequiredViewAsType(source, R.id.fragmentFavourite_llParentHaveData, "field 'llParentHaveData'", LinearLayout.class);
    target.llParentNoData = Utils.findRequiredViewAsType(source, R.id.fragmentFavourite_llParentEmpty, "field 'llParentNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragmentFavourite_frmBrowseNow, "method 'onClicked'");
    view2131230900 = view;
    // Debouncing ignores rapid repeat taps, so one burst of clicks switches tabs once.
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
    FavouriteFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment keeps no references into the released layout.
    target.tvTotal = null;
    target.rvFavourite = null;
    target.llParentHaveData = null;
    target.llParentNoData = null;

    // The listener is detached before the reference is dropped, so the frame no longer calls into
    // the fragment.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
