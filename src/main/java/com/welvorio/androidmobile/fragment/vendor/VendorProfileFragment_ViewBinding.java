/*
 * Connects a VendorProfileFragment to the views of its inflated layout using the Butter Knife
 * runtime helpers. The constructor looks up each required view by id inside the source hierarchy,
 * stores it in the fragment's matching field, and attaches a debounced click listener wherever the
 * fragment handles clicks. Every clickable view, whether or not it also has a fragment field,
 * calls the same onViewClicked(View), so the fragment must tell the views apart by the View it
 * receives. unbind reverses all of this once: it nulls the fragment's fields, removes each
 * listener and drops this object's own references.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.nex3z.flowlayout.FlowLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Works as an Unbinder, so the fragment can keep the returned object and call unbind when its view
 * is torn down.
 */
public class VendorProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means the bindings have already
   * been cleared.
   */
  private VendorProfileFragment target;

  /**
   * These fourteen fields hold the views that got a click listener, so unbind can remove the
   * listeners without looking the views up again; six of them have no field on the fragment and
   * are reachable only from here.
   */
  private View tvViewAllPortfolioView;

  private View tvViewAllReviewView;

  private View frmUrlView;

  private View imgShareFacebookView;

  private View imgShareTwitterView;

  private View imgInstagramView;

  private View imgPinitView;

  private View tvInstagramFeedView;

  private View actionbarImgShareView;

  private View imgSendMessageView;

  private View frmSearchView;

  private View imgCallView;

  private View imgPriceListView;

  private View frmSavedView;

  /**
   * Must run on the UI thread; any missing required id or wrong view type makes the Butter Knife
   * helpers throw IllegalStateException, and the quoted description string names the field or
   * method in that message.
   */
  @UiThread
  public VendorProfileFragment_ViewBinding(final VendorProfileFragment target, View source) {
    this.target = target;

    // A single local that is reused for every view needing both a cast and a listener, because the
    // raw View is needed to attach the listener and to keep a reference for unbind.
    View view;
    // Plain fields with no click handler are found and cast in one step.
    target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_nsvContainer, "field 'nsvContainer'", NestedScrollView.class);
    target.imgVendor = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_imgVendor, "field 'imgVendor'", CircularImageView.class);
    target.tvNameVendor = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_tvNameVendor, "field 'tvNameVendor'", TextView.class);
    target.tvCountryCity = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_tvCountryCity, "field 'tvCountryCity'", TextView.class);
    target.tvCategorySub = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_tvCategorySub, "field 'tvCategorySub'", TextView.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_mrbRate, "field 'mrbRate'", MaterialRatingBar.class);
    target.tvReviews = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_tvReviews, "field 'tvReviews'", TextView.class);
    // Views that are both a field and a click target are found first as a plain View so that the
    // same instance can be cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_tvViewAllPortfolio, "field 'tvViewAllPortfolio' and method 'onViewClicked'");
    target.tvViewAllPortfolio = Utils.castView(view, R.id.fragmentVendorProfile_tvViewAllPortfolio, "field 'tvViewAllPortfolio'", TextView.class);
    // Keeping the uncast reference lets unbind clear the listener even after the fragment's own
    // field has been set to null.
    tvViewAllPortfolioView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable has been
    // posted back to the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final constructor parameter, which is why unbind has
        // to remove the listeners for this reference to be released.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_tvViewAllReview, "field 'tvViewAllReview' and method 'onViewClicked'");
    target.tvViewAllReview = Utils.castView(view, R.id.fragmentVendorProfile_tvViewAllReview, "field 'tvViewAllReview'", TextView.class);
    tvViewAllReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_tvInfor, "field 'tvInfo'", TextView.class);
    target.frmLineBelowReview = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_frmLineBelowReview, "field 'frmLineBelowReview'", FrameLayout.class);
    target.rvPortfolio = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_rvPortfolio, "field 'rvPortfolio'", RecyclerView.class);
    target.rvReview = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_rvReview, "field 'rvReview'", RecyclerView.class);
    target.rvMayLike = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_rvMayLike, "field 'rvMayLike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_frmURL, "field 'frmUrl' and method 'onViewClicked'");
    target.frmUrl = Utils.castView(view, R.id.fragmentVendorProfile_frmURL, "field 'frmUrl'", LinearLayout.class);
    frmUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frmSpaceCenter = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_frmSpaceCenter, "field 'frmSpaceCenter'", FrameLayout.class);
    target.imgSaveVendor = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_imgSaveVendor, "field 'imgSaveVendor'", ImageView.class);
    target.tvSaveVendor = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_tvSaveVendor, "field 'tvSaveVendor'", TextView.class);
    target.tvYourBusiness = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_tvYourBusiness, "field 'tvYourBusiness'", TextView.class);
    // The lookup uses an id with a different prefix, yet it must still resolve inside the same
    // source hierarchy, or the constructor throws.
    target.llSocial = Utils.findRequiredViewAsType(source, R.id.fragmentVendorDetail_llSocial, "field 'llSocial'", LinearLayout.class);
    target.imgMemberShip = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_imgMemberShip, "field 'imgMemberShip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_imgShareFacebook, "field 'imgShareFacebook' and method 'onViewClicked'");
    target.imgShareFacebook = Utils.castView(view, R.id.fragmentVendorProfile_imgShareFacebook, "field 'imgShareFacebook'", ImageView.class);
    imgShareFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_imgShareTwitter, "field 'imgShareTwitter' and method 'onViewClicked'");
    target.imgShareTwitter = Utils.castView(view, R.id.fragmentVendorProfile_imgShareTwitter, "field 'imgShareTwitter'", ImageView.class);
    imgShareTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_imgInstagram, "field 'imgInstagram' and method 'onViewClicked'");
    target.imgInstagram = Utils.castView(view, R.id.fragmentVendorProfile_imgInstagram, "field 'imgInstagram'", ImageView.class);
    imgInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_imgPinit, "field 'imgPinit' and method 'onViewClicked'");
    target.imgPinit = Utils.castView(view, R.id.fragmentVendorProfile_imgPinit, "field 'imgPinit'", ImageView.class);
    imgPinitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInstagramFeed = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_llInstagramFeed, "field 'llInstagramFeed'", LinearLayout.class);
    target.rvInstagramFeed = Utils.findRequiredViewAsType(source, R.id.fragmentVendorProfile_rvInstagramFeed, "field 'rvInstagramFeed'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_tvInstagramFeed, "field 'tvInstagramFeed' and method 'onViewClicked'");
    target.tvInstagramFeed = Utils.castView(view, R.id.fragmentVendorProfile_tvInstagramFeed, "field 'tvInstagramFeed'", TextView.class);
    tvInstagramFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOtherContact = Utils.findRequiredViewAsType(source, R.id.fragmentVendorDetail_llOtherContact, "field 'llOtherContact'", LinearLayout.class);
    target.flOtherContact = Utils.findRequiredViewAsType(source, R.id.fragmentVendorDetail_flOtherContact, "field 'flOtherContact'", FlowLayout.class);
    target.frmLineOtherContact = Utils.findRequiredViewAsType(source, R.id.fragmentVendorDetail_frmLineOtherContact, "field 'frmLineOtherContact'", FrameLayout.class);
    // From here on the views are click targets only: no fragment field is assigned, and the stored
    // View is the sole handle on them.
    view = Utils.findRequiredView(source, R.id.actionbar_imgShare, "method 'onViewClicked'");
    actionbarImgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_imgSendMessage, "method 'onViewClicked'");
    imgSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id, like the action bar one, is expected to be found under source; if the layout does
    // not include that view, binding fails.
    view = Utils.findRequiredView(source, R.id.fragmentSearch_frmSearch, "method 'onViewClicked'");
    frmSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_imgCall, "method 'onViewClicked'");
    imgCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorProfile_imgPriceList, "method 'onViewClicked'");
    imgPriceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentVendorDetail_frmSaved, "method 'onViewClicked'");
    frmSavedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorProfileFragment target = this.target;
    // Calling unbind a second time gets an IllegalStateException rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so that even a partly finished unbind still
    // counts as done for the check above.
    this.target = null;

    // Nulling the fragment's view fields keeps the fragment from holding the old view tree after
    // its view is destroyed.
    target.nsvContainer = null;
    target.imgVendor = null;
    target.tvNameVendor = null;
    target.tvCountryCity = null;
    target.tvCategorySub = null;
    target.mrbRate = null;
    target.tvReviews = null;
    target.tvViewAllPortfolio = null;
    target.tvViewAllReview = null;
    target.tvInfo = null;
    target.frmLineBelowReview = null;
    target.rvPortfolio = null;
    target.rvReview = null;
    target.rvMayLike = null;
    target.frmUrl = null;
    target.frmSpaceCenter = null;
    target.imgSaveVendor = null;
    target.tvSaveVendor = null;
    target.tvYourBusiness = null;
    target.llSocial = null;
    target.imgMemberShip = null;
    target.imgShareFacebook = null;
    target.imgShareTwitter = null;
    target.imgInstagram = null;
    target.imgPinit = null;
    target.llInstagramFeed = null;
    target.rvInstagramFeed = null;
    target.tvInstagramFeed = null;
    target.llOtherContact = null;
    target.flOtherContact = null;
    target.frmLineOtherContact = null;

    // Each listener is removed before the reference is dropped; the listeners hold the fragment,
    // so a view that outlives the binding would otherwise keep the fragment reachable.
    tvViewAllPortfolioView.setOnClickListener(null);
    tvViewAllPortfolioView = null;
    tvViewAllReviewView.setOnClickListener(null);
    tvViewAllReviewView = null;
    frmUrlView.setOnClickListener(null);
    frmUrlView = null;
    imgShareFacebookView.setOnClickListener(null);
    imgShareFacebookView = null;
    imgShareTwitterView.setOnClickListener(null);
    imgShareTwitterView = null;
    imgInstagramView.setOnClickListener(null);
    imgInstagramView = null;
    imgPinitView.setOnClickListener(null);
    imgPinitView = null;
    tvInstagramFeedView.setOnClickListener(null);
    tvInstagramFeedView = null;
    actionbarImgShareView.setOnClickListener(null);
    actionbarImgShareView = null;
    imgSendMessageView.setOnClickListener(null);
    imgSendMessageView = null;
    frmSearchView.setOnClickListener(null);
    frmSearchView = null;
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    imgPriceListView.setOnClickListener(null);
    imgPriceListView = null;
    frmSavedView.setOnClickListener(null);
    frmSavedView = null;
  }
}
