/*
 * Connects the four views of a LinkAdapter row holder (its thumbnail and its title, category and
 * author texts) to the row's views by id when the holder binds, and sets them to null on unbind.
 * Each lookup throws if the id is missing or the view has another type.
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

public class LinkAdapter$MLinkViewHolder_ViewBinding implements Unbinder {
  private LinkAdapter.MLinkViewHolder target;

  @UiThread
  public LinkAdapter$MLinkViewHolder_ViewBinding(LinkAdapter.MLinkViewHolder target, View source) {
    this.target = target;

    target.imgContent = Utils.findRequiredViewAsType(source, R.id.itemLink_imgContent, "field 'imgContent'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemMLink_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.itemMLink_tvCategory, "field 'tvCategory'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.itemMLink_tvAuthorName, "field 'tvAuthorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkAdapter.MLinkViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContent = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvAuthorName = null;
  }
}
