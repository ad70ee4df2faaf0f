/*
 * Attaches the twelve views of a message row to the fields of a MessageAdapter.MessageViewHolder
 * and later detaches them. The constructor looks up each view by id inside the inflated row and
 * stores it on the holder. unbind() then nulls the same twelve fields. It may run only once per
 * binding: a second call finds the target already cleared and throws. Binding has to happen before
 * the adapter touches any holder field.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.others.view.CircularImageView;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind(), which is how a repeated unbind is detected.
   */
  private MessageAdapter.MessageViewHolder target;

  @UiThread
  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType searches inside source for the id, casts the view to the given class
    // and throws with the quoted field name in its message if the view is missing. So the row
    // layout must contain every one of these ids.
    target.tvCountryCity = Utils.findRequiredViewAsType(source, R.id.itemMessage_tvCountryCity, "field 'tvCountryCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.itemMessage_tvTime, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemMessage_tvName, "field 'tvName'", TextView.class);
    // The avatar view in the layout must really be a CircularImageView, or the cast check fails
    // here rather than later at bind time.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.itemMessage_imgAvatar, "field 'imgAvatar'", CircularImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.itemMessage_tvSubject, "field 'tvSubject'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.itemMessage_tvMessage, "field 'tvMessage'", TextView.class);
    target.llContainerExpand = Utils.findRequiredViewAsType(source, R.id.itemMessage_llContainerExpand, "field 'llContainerExpand'", LinearLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.itemMessage_imgDelete, "field 'imgDelete'", ImageView.class);
    target.imgReply = Utils.findRequiredViewAsType(source, R.id.itemMessage_imgReply, "field 'imgReply'", ImageView.class);
    target.frmSplit = Utils.findRequiredViewAsType(source, R.id.itemMessage_frmSplit, "field 'frmSplit'", FrameLayout.class);
    target.tvSubjectCollapse = Utils.findRequiredViewAsType(source, R.id.itemMessage_tvSubjectCollapse, "field 'tvSubjectCollapse'", TextView.class);
    target.tvMessageCollapse = Utils.findRequiredViewAsType(source, R.id.itemMessage_tvMessageCollapse, "field 'tvMessageCollapse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still has
    // it while any further unbind() call sees null and throws.
    MessageAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is cleared so the holder no longer keeps references to this row's views.
    target.tvCountryCity = null;
    target.tvTime = null;
    target.tvName = null;
    target.imgAvatar = null;
    target.tvSubject = null;
    target.tvMessage = null;
    target.llContainerExpand = null;
    target.imgDelete = null;
    target.imgReply = null;
    target.frmSplit = null;
    target.tvSubjectCollapse = null;
    target.tvMessageCollapse = null;
  }
}
