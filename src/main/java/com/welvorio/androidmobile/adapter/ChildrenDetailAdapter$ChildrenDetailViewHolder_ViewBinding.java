/*
 * Binds ChildrenDetailViewHolder's seven fields to views in one row: the name input, the age text,
 * the date container, the day, month and year texts, and the remove icon. Each view is found by id
 * and checked against its type. unbind clears all seven and can succeed only once.
 */
package com.welvorio.androidmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class ChildrenDetailAdapter$ChildrenDetailViewHolder_ViewBinding implements Unbinder {
  private ChildrenDetailAdapter.ChildrenDetailViewHolder target;

  @UiThread
  public ChildrenDetailAdapter$ChildrenDetailViewHolder_ViewBinding(
      ChildrenDetailAdapter.ChildrenDetailViewHolder target, View source) {
    this.target = target;

    target.edtName = Utils.findRequiredViewAsType(source, R.id.itemChildrenDetail_edtName, "field 'edtName'", EditText.class);
    // edtAge is looked up as a TextView, the type its holder field declares, so the check only
    // requires a TextView at this id.
    target.edtAge = Utils.findRequiredViewAsType(source, R.id.itemChildrenDetail_edtAge, "field 'edtAge'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.itemChildrenDetail_llDate, "field 'llDate'", LinearLayout.class);
    // The day, month and year views use ids ending in edtDay, edtMonth and edtYear but are stored
    // in tv-named fields.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.itemChildrenDetail_edtDay, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.itemChildrenDetail_edtMonth, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.itemChildrenDetail_edtYear, "field 'tvYear'", TextView.class);
    target.imgRemoveChildren = Utils.findRequiredViewAsType(source, R.id.itemChildrenDetail_imgRemoveChildren, "field 'imgRemoveChildren'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenDetailAdapter.ChildrenDetailViewHolder target = this.target;
    // Target is read into a local and nulled before the fields are cleared, so a second unbind
    // sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtAge = null;
    target.llDate = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.imgRemoveChildren = null;
  }
}
