/*
 * Connects a PortfolioFragment to its inflated layout. The constructor looks up each required view
 * under the given root and stores it in the fragment's fields. It also attaches debounced click
 * listeners, and each of them forwards to the fragment's single onClicked(View) handler. The view
 * fields declared here keep a reference to every clickable view, including the ones the fragment
 * has no field for, so that unbind can detach their listeners later. Construct one binding per
 * inflated view, and call unbind once when that view is torn down; a second call throws.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class PortfolioFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set in the constructor and nulled by unbind, which uses that null to
   * detect a repeated call.
   */
  private PortfolioFragment target;

  /**
   * Each of these view fields holds one clickable view found in the constructor and is kept only
   * so unbind can clear its click listener; none is read anywhere else in this class.
   */
  private View view2131230979;

  private View view2131230980;

  private View view2131230996;

  private View view2131230976;

  private View view2131230977;

  private View view2131230994;

  private View view2131231080;

  private View view2131230756;

  private View view2131230975;

  private View view2131230995;

  private View view2131231078;

  private View view2131231079;

  private View view2131231110;

  /**
   * Must run on the UI thread. Every lookup uses a required-view helper, which throws
   * IllegalStateException quoting the description string when the id is not under source, and the
   * typed variants also throw when the view is of the wrong class. A layout missing any of these
   * ids therefore fails here, not later with a null field.
   */
  @UiThread
  public PortfolioFragment_ViewBinding(final PortfolioFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is fetched untyped once, so the same instance
    // can be cast into a field, remembered for unbind and given a listener.
    View view;
    target.imgVendor = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_imgVendor, "field 'imgVendor'", ImageView.class);
    target.tvNameVendor = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_tvNameVendor, "field 'tvNameVendor'", TextView.class);
    // imgPhotoPortfolio is both a field and a click source, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.fragmentPortfolio_imgPhotoPortfolio, "field 'imgPhotoPortfolio' and method 'onClicked'");
    target.imgPhotoPortfolio = Utils.castView(view, R.id.fragmentPortfolio_imgPhotoPortfolio, "field 'imgPhotoPortfolio'", ImageView.class);
    view2131230979 = view;
    // DebouncingOnClickListener keeps its enabled flag shared across all such listeners, so after
    // one click every debounced view ignores taps until the main thread re-enables them; this
    // stops a double tap from firing the handler twice. p0 is the clicked view, which lets one
    // onClicked method receive every source and tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Plain fields with no listener are fetched and type-checked in one call.
    target.tvPortfolioCategory = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_tvPortfolioCategory, "field 'tvPortfolioCategory'", TextView.class);
    target.tvCityCategory = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_tvCityCategory, "field 'tvCityCategory'", TextView.class);
    target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_nsvContainer, "field 'nsvContainer'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.fragmentPortfolio_imgSaveRemoveVendor, "field 'imgSaveRemoveVendor' and method 'onClicked'");
    target.imgSaveRemoveVendor = Utils.castView(view, R.id.fragmentPortfolio_imgSaveRemoveVendor, "field 'imgSaveRemoveVendor'", ImageView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_rvComments, "field 'rvComment'", RecyclerView.class);
    target.llHaveComment = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_llHaveComment, "field 'llHaveComment'", LinearLayout.class);
    target.tvCountComment = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_tvCountComment, "field 'tvCountComment'", TextView.class);
    target.tvFirstComment = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_tvFirstComment, "field 'tvFirstComment'", TextView.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_edtComment, "field 'edtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragmentPortfolio_tvViewMoreComment, "field 'tvViewMoreComment' and method 'onClicked'");
    target.tvViewMoreComment = Utils.castView(view, R.id.fragmentPortfolio_tvViewMoreComment, "field 'tvViewMoreComment'", TextView.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentPortfolio_imgAdd, "field 'imgAddFavorite' and method 'onClicked'");
    target.imgAddFavorite = Utils.castView(view, R.id.fragmentPortfolio_imgAdd, "field 'imgAddFavorite'", ImageView.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentPortfolio_imgLove, "field 'imgLove' and method 'onClicked'");
    target.imgLove = Utils.castView(view, R.id.fragmentPortfolio_imgLove, "field 'imgLove'", ImageView.class);
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.flAddedVendor = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_flAddedVendor, "field 'flAddedVendor'", FrameLayout.class);
    target.tvPhotography = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_tvPhotography, "field 'tvPhotography'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragmentPortfolio_tvVendorName, "field 'tvVendorName' and method 'onClicked'");
    target.tvVendorName = Utils.castView(view, R.id.fragmentPortfolio_tvVendorName, "field 'tvVendorName'", TextView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.imgMemberShip = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_imgMemberShip, "field 'imgMemberShip'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_tvDescription, "field 'tvDescription'", TextView.class);
    target.tvCountLike = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_tvCountLike, "field 'tvCountLike'", TextView.class);
    target.tvTitleDescription = Utils.findRequiredViewAsType(source, R.id.fragmentPortfolio_tvTitleDescription, "field 'tvTitleDescription'", TextView.class);
    // From here on the views are only click sources with no fragment field, so they are fetched
    // without a type check and stored solely for unbind. The ids with the fragmentVendorDetail,
    // fragmentVendorProfile and actionbar prefixes must still exist under source, or binding
    // throws.
    view = Utils.findRequiredView(source, R.id.fragmentVendorDetail_imgSendMessage, "method 'onClicked'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_imgShare, "method 'onClicked'");
    view2131230756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentPortfolio_frmSubmitComment, "method 'onClicked'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentPortfolio_tvViewAllPortfolio, "method 'onClicked'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorDetail_imgCall, "method 'onClicked'");
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorDetail_imgPriceList, "method 'onClicked'");
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_rlContainerVendor, "method 'onClicked'");
    view2131231110 = view;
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
    PortfolioFragment target = this.target;
    // The local copy, the check and the null-out make a second call throw IllegalStateException
    // here, before it can dereference view fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVendor = null;
    target.tvNameVendor = null;
    target.imgPhotoPortfolio = null;
    target.tvPortfolioCategory = null;
    target.tvCityCategory = null;
    target.nsvContainer = null;
    target.imgSaveRemoveVendor = null;
    target.rvPhoto = null;
    target.rvComment = null;
    target.llHaveComment = null;
    target.tvCountComment = null;
    target.tvFirstComment = null;
    target.edtComment = null;
    target.tvViewMoreComment = null;
    target.imgAddFavorite = null;
    target.imgLove = null;
    target.flAddedVendor = null;
    target.tvPhotography = null;
    target.tvVendorName = null;
    target.imgMemberShip = null;
    target.tvDescription = null;
    target.tvCountLike = null;
    target.tvTitleDescription = null;

    // Each listener is removed before its reference is dropped; in the opposite order
    // setOnClickListener would be called on null.
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131230756.setOnClickListener(null);
    view2131230756 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
  }
}
