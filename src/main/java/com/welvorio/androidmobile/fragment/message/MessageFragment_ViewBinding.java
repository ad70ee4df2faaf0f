/*
 * Finds the message list screen's views in an inflated layout, stores them in a MessageFragment's
 * fields and routes clicks on four views to the fragment's single onClicked method. The
 * constructor does all lookups and listener setup at once. unbind then nulls the fragment's fields
 * and detaches the listeners. unbind may run only once per binding: the cleared target marks it as
 * done, and a second call throws.
 */
package com.welvorio.androidmobile.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target means the bindings are already cleared.
   */
  private MessageFragment target;

  /**
   * These views are kept only so unbind can detach their click listeners; three of them have no
   * matching field on the fragment.
   */
  private View frmReadUnreadView;
  private View llInboxView;
  private View llMarkAsView;
  private View searchView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text only names the binding in that error.
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_rvMessage, "field 'rvMessage'", RecyclerView.class);
    target.llContainerEmpty = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_llContainerEmpty, "field 'llContainerEmpty'", LinearLayout.class);
    target.tvReadUnread = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_tvReadUnread, "field 'tvReadUnread'", TextView.class);
    target.tvInbox = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_tvInbox, "field 'tvInbox'", TextView.class);
    target.tvMarkAs = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_tvMarkAs, "field 'tvMarkAs'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_llContainer, "field 'llContainer'", LinearLayout.class);
    target.frmLine = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_frmLine, "field 'frmLine'", FrameLayout.class);
    // This view is both a field and a click target, so it is found once, then cast separately for
    // the field.
    view = Utils.findRequiredView(source, R.id.fragmentMessage_frmReadUnread, "field 'frmReadUnread' and method 'onClicked'");
    target.frmReadUnread = Utils.castView(view, R.id.fragmentMessage_frmReadUnread, "field 'frmReadUnread'", FrameLayout.class);
    frmReadUnreadView = view;
    // A debouncing listener drops further clicks until the main thread has run the re-enable
    // posted by the first one, so a quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click targets share onClicked, which receives the clicked view so it can tell
        // them apart by id.
        target.onClicked(p0);
      }
    });
    target.frmLineCenter = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_frmLineCenter, "field 'frmLineCenter'", FrameLayout.class);
    target.imgDrawInbox = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_imgDrawInbox, "field 'imgDrawInbox'", ImageView.class);
    target.imgUnread = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_imgUnread, "field 'imgUnread'", ImageView.class);
    target.imgMarkAs = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_imgMarkAs, "field 'imgMarkAs'", ImageView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.fragmentMessage_srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fragmentMessage_llInbox, "method 'onClicked'");
    llInboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentMessage_llMarkAs, "method 'onClicked'");
    llMarkAsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The search icon comes from an action bar id, so that action bar must lie inside source or
    // this lookup throws.
    view = Utils.findRequiredView(source, R.id.actionbar_imgSearch, "method 'onClicked'");
    searchView = view;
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
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above rather
    // than nulling fields twice.
    this.target = null;

    target.rvMessage = null;
    target.llContainerEmpty = null;
    target.tvReadUnread = null;
    target.tvInbox = null;
    target.tvMarkAs = null;
    target.llContainer = null;
    target.frmLine = null;
    target.frmReadUnread = null;
    target.frmLineCenter = null;
    target.imgDrawInbox = null;
    target.imgUnread = null;
    target.imgMarkAs = null;
    target.srlRefresh = null;

    // Listeners are removed so these views stop calling into the fragment after unbinding.
    frmReadUnreadView.setOnClickListener(null);
    frmReadUnreadView = null;
    llInboxView.setOnClickListener(null);
    llInboxView = null;
    llMarkAsView.setOnClickListener(null);
    llMarkAsView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
