/*
 * Binds DisplayPhotoFragment's six annotated fields to views in the inflated layout. Clicks on the
 * add, love and share images go to onViewClicked through debounced listeners, which pass the
 * clicked view so the fragment can switch on its id. unbind clears the fields and the listeners,
 * and throws if it is called a second time.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.HackyViewPager;

public class DisplayPhotoFragment_ViewBinding implements Unbinder {
  private DisplayPhotoFragment target;

  /**
   * The three clickable views are kept apart from the fragment's fields so that unbind can still
   * remove their listeners after those fields are set to null.
   */
  private View imgAddView;

  private View imgLoveView;

  private View imgShareView;

  @UiThread
  public DisplayPhotoFragment_ViewBinding(final DisplayPhotoFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragmentDisplayPhoto_viewPager, "field 'viewPager'", HackyViewPager.class);
    target.tvNumberImage = Utils.findRequiredViewAsType(source, R.id.fragmentDisplayPhoto_tvNumberImage, "field 'tvNumberImage'", TextView.class);
    // Each clickable image is found once and then used both as a field, through castView, and as a
    // click source; the description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.fragmentDisplayPhoto_imgAdd, "field 'imgAddFavorite' and method 'onViewClicked'");
    target.imgAddFavorite = Utils.castView(view, R.id.fragmentDisplayPhoto_imgAdd, "field 'imgAddFavorite'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped image, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentDisplayPhoto_imgLove, "field 'imgLove' and method 'onViewClicked'");
    target.imgLove = Utils.castView(view, R.id.fragmentDisplayPhoto_imgLove, "field 'imgLove'", ImageView.class);
    imgLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentDisplayPhoto_imgShare, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.fragmentDisplayPhoto_imgShare, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is looked up under the action bar's id inside the same source view, so the
    // fragment's layout must contain that view or the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvNumberImage = null;
    target.imgAddFavorite = null;
    target.imgLove = null;
    target.imgShare = null;
    target.tvTitle = null;

    // Listeners are cleared before the references are dropped, so the image views stop holding the
    // fragment through their anonymous listeners.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgLoveView.setOnClickListener(null);
    imgLoveView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
