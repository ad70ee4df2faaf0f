/*
 * Links a CommentViewHolder's avatar, name, date, description and remove-icon fields to views in a
 * comment row, looking each up by id and checking its type. unbind nulls all five fields and the
 * target, so calling it twice throws IllegalStateException.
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
import com.welvorio.androidmobile.others.view.CircularImageView;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentViewHolder target;

  @UiThread
  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // The avatar is bound as the custom CircularImageView, so the row layout must use that class
    // at this id or the lookup fails.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.itemComment_imgAvatar, "field 'imgAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemComment_tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.itemComment_tvDate, "field 'tvDate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.itemComment_tvDescription, "field 'tvDescription'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.itemComment_imgRemove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    // Target is read into a local first, so the fields can still be cleared after the shared
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvDescription = null;
    target.imgRemove = null;
  }
}
