/*
 * Binds the five views of a portfolio row into the fields of an AllPortfolioViewHolder by resource
 * ID, and clears them again on unbind. Construction fails if any view is missing or has the wrong
 * type. unbind may be called only once per binding.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class AllPortfolioAdapter$AllPortfolioViewHolder_ViewBinding implements Unbinder {
  private AllPortfolioAdapter.AllPortfolioViewHolder target;

  @UiThread
  public AllPortfolioAdapter$AllPortfolioViewHolder_ViewBinding(
      AllPortfolioAdapter.AllPortfolioViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this ID or the view is not the given class. The
    // quoted field name appears in that error message.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.itemAllPortfolio_imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemAllPortfolio_tvName, "field 'tvName'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.itemAllPortfolio_tvWork, "field 'tvWork'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.itemAllPortfolio_tvLikes, "field 'tvLikes'", TextView.class);
    target.tvViewed = Utils.findRequiredViewAsType(source, R.id.itemAllPortfolio_tvViewed, "field 'tvViewed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPortfolioAdapter.AllPortfolioViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the check above catches any later unbind even though the holder's
    // fields are cleared afterwards.
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvWork = null;
    target.tvLikes = null;
    target.tvViewed = null;
  }
}
