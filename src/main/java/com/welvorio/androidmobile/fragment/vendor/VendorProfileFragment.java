/*
 * Shows one vendor's profile. It reads a vendor id, a name and a from-search flag from the
 * fragment arguments, binds the views, builds three list adapters and asks the API client for the
 * profile. The scroll container stays hidden until onDataResponse fills the lists, the header, the
 * social and contact icons and the optional Instagram strip. Taps open child screens through
 * addFragment, copy contact values, place a call after a permission check, or toggle the saved
 * state; the saved icon flips only when a BodyMessageModel answer arrives. The vendor field is set
 * by bindData, so handlers that read it depend on a profile response having been bound.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.ImageAdapter;
import com.welvorio.androidmobile.adapter.PortfolioAdapter;
import com.welvorio.androidmobile.adapter.ReviewAdapter;
import com.welvorio.androidmobile.adapter.VendorShortAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.message.SendMessageFragment;
import com.welvorio.androidmobile.fragment.review.ReviewDetailFragment;
import com.welvorio.androidmobile.fragment.review.ReviewFragment;
import com.welvorio.androidmobile.fragment.review.WriteReviewFragment;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.interfaces.BackFragmentListener;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.interfaces.ReviewListener;
import com.welvorio.androidmobile.interfaces.VendorSaveListener;
import com.welvorio.androidmobile.interfaces.VendorShortListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.ContactModel;
import com.welvorio.androidmobile.model.DisplayPhotoModel;
import com.welvorio.androidmobile.model.GetVendorProfileModel;
import com.welvorio.androidmobile.model.PortfolioModel;
import com.welvorio.androidmobile.model.ReviewModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.constant.Constant;
import com.welvorio.androidmobile.others.dialog.ConfirmDialog;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.nex3z.flowlayout.FlowLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Portfolio taps arrive through ItemListener and "may like" taps through VendorShortListener. The
 * Instagram strip and the review list use their own anonymous listeners instead.
 */
public class VendorProfileFragment extends BaseFragment implements  ItemListener, VendorShortListener {
    /**
     * Given to the review-detail and write-review screens through setTargetFragment.
     * onActivityResult reloads the whole profile when this code comes back, whatever the result
     * code is.
     */
    public static final int CODE_REQUEST_REVIEW = 0x01;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbind;
    /**
     * Filled by getBundle from the "id" argument, with 0 when the key is absent; sent with each
     * profile, save and view-action request.
     */
    private int vendorId;
    /**
     * Used as the initial title and passed to child screens, while bindData later retitles the
     * screen with the server's name.
     */
    private String vendorName;
    /**
     * When true, getBundle shows the tab bar and onDestroy hides it again, so the two calls stay
     * paired.
     */
    private boolean isFromSearch;
    /**
     * These three lists are handed to their adapters by reference. onDataResponse clears and
     * refills the same instances, so assigning new lists here would leave the adapters showing
     * stale data.
     */
    private List<PortfolioModel> dataPortfolio = new ArrayList<>();
    private List<ReviewModel> dataReview = new ArrayList<>();
    private List<VendorModel> dataMayLike = new ArrayList<>();
    /**
     * Null until the first profile response is bound, and most click handlers dereference it.
     */
    private VendorModel vendor;
    /**
     * Built on the first call tap and reused afterwards. Its text holds the phone number read at
     * creation time.
     */
    private ConfirmDialog dialogPhone;

    @BindView(R.id.fragmentVendorProfile_imgVendor)
    CircularImageView imgVendor;
    @BindView(R.id.fragmentVendorProfile_tvNameVendor)
    TextView tvNameVendor;
    @BindView(R.id.fragmentVendorProfile_tvCountryCity)
    TextView tvCountryCity;
    @BindView(R.id.fragmentVendorProfile_tvCategorySub)
    TextView tvCategorySub;
    @BindView(R.id.fragmentVendorProfile_mrbRate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.fragmentVendorProfile_tvReviews)
    TextView tvReviews;
    @BindView(R.id.fragmentVendorProfile_rvPortfolio)
    RecyclerView rvPortfolio;
    @BindView(R.id.fragmentVendorProfile_frmSpaceCenter)
    FrameLayout frmSpaceCenter;
    @BindView(R.id.fragmentVendorProfile_tvViewAllPortfolio)
    TextView tvViewAllPortfolio;
    @BindView(R.id.fragmentVendorProfile_rvReview)
    RecyclerView rvReview;
    @BindView(R.id.fragmentVendorProfile_tvViewAllReview)
    TextView tvViewAllReview;
    @BindView(R.id.fragmentVendorProfile_rvMayLike)
    RecyclerView rvMayLike;
    @BindView(R.id.fragmentVendorProfile_nsvContainer)
    NestedScrollView nsvContainer;
    @BindView(R.id.fragmentVendorProfile_imgShareFacebook)
    ImageView imgShareFacebook;
    @BindView(R.id.fragmentVendorProfile_imgMemberShip)
    ImageView imgMemberShip;
    @BindView(R.id.fragmentVendorProfile_imgShareTwitter)
    ImageView imgShareTwitter;
    @BindView(R.id.fragmentVendorProfile_imgInstagram)
    ImageView imgInstagram;
    @BindView(R.id.fragmentVendorProfile_imgPinit)
    ImageView imgPinit;
    @BindView(R.id.fragmentVendorProfile_imgSaveVendor)
    ImageView imgSaveVendor;
    @BindView(R.id.fragmentVendorProfile_tvSaveVendor)
    TextView tvSaveVendor;
    @BindView(R.id.fragmentVendorProfile_frmURL)
    LinearLayout frmUrl;
    @BindView(R.id.fragmentVendorProfile_frmLineBelowReview)
    FrameLayout frmLineBelowReview;
    @BindView(R.id.fragmentVendorProfile_rvInstagramFeed)
    RecyclerView rvInstagramFeed;
    @BindView(R.id.fragmentVendorProfile_tvInstagramFeed)
    TextView tvInstagramFeed;
    @BindView(R.id.fragmentVendorProfile_llInstagramFeed)
    LinearLayout llInstagramFeed;
    @BindView(R.id.fragmentVendorDetail_llOtherContact)
    LinearLayout llOtherContact;
    @BindView(R.id.fragmentVendorDetail_frmLineOtherContact)
    FrameLayout frmLineOtherContact;
    @BindView(R.id.fragmentVendorDetail_flOtherContact)
    FlowLayout flOtherContact;
    @BindView(R.id.fragmentVendorDetail_llSocial)
    LinearLayout llSocial;
    @BindView(R.id.fragmentVendorProfile_tvInfor)
    TextView tvInfo;
    @BindView(R.id.fragmentVendorProfile_tvYourBusiness)
    TextView tvYourBusiness;

    /**
     * Created in initialize, which must run before any response arrives because onDataResponse
     * notifies all three.
     */
    private PortfolioAdapter portfolioAdapter;
    private ReviewAdapter reviewAdapter;
    private VendorShortAdapter mayLikeAdapter;

    /**
     * Opens the detail screen for the tapped review and targets this fragment with
     * CODE_REQUEST_REVIEW so a result triggers a reload. On back, only the tapped row is redrawn.
     */
    ReviewListener reviewListener = new ReviewListener() {
        @Override
        public void onItemClicked(final int position) {
            final ReviewDetailFragment fragment = ReviewDetailFragment.newInstance(dataReview.get(position), false);
            fragment.setTargetFragment(VendorProfileFragment.this, CODE_REQUEST_REVIEW);
            fragment.setListener(new BackFragmentListener() {
                @Override
                public void onBackListener() {
                    reviewAdapter.notifyItemChanged(position);
                }
            });
            addFragment(fragment, true);
        }
    };

    /**
     * Defaults isFromSearch to false, the form used when a "may like" vendor is opened.
     */
    public static VendorProfileFragment newInstance(int vendor_id, String vendor_name) {
        return newInstance(vendor_id, vendor_name, false);
    }

    /**
     * The keys "id", "name" and "from_search" must match those read in getBundle.
     */
    public static VendorProfileFragment newInstance(int vendor_id, String vendor_name, boolean isFromSearch) {
        Bundle args = new Bundle();
        args.putInt("id", vendor_id);
        args.putString("name", vendor_name);
        args.putBoolean("from_search", isFromSearch);
        VendorProfileFragment fragment = new VendorProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_vendor_profile, container, false);
        // Views must be bound before initialize and bindData touch them.
        unbind = ButterKnife.bind(this, view);
        setupBackButton(view);
        // Must come before setTitle and getData, which read vendorName and vendorId.
        getBundle();
        setTitle(view, vendorName);
        initialize();
        getData();
        return view;
    }

    public void initialize() {
        // Stays hidden so the empty layout is not shown; onDataResponse makes it visible once data
        // is bound.
        nsvContainer.setVisibility(View.GONE);
        portfolioAdapter = new PortfolioAdapter(dataPortfolio);
        portfolioAdapter.setOnItemListener(this);
        // The portfolio strip scrolls horizontally. Nested scrolling is off in each list so the
        // outer NestedScrollView handles the scroll.
        LinearLayoutManager layoutManagerPortfolio = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvPortfolio.setLayoutManager(layoutManagerPortfolio);
        rvPortfolio.setNestedScrollingEnabled(false);
        rvPortfolio.hasFixedSize();
        rvPortfolio.setAdapter(portfolioAdapter);

        reviewAdapter = new ReviewAdapter(dataReview, false);
        reviewAdapter.setOnItemListener(reviewListener);
        LinearLayoutManager layoutManagerReview = new LinearLayoutManager(getActivity());
        rvReview.setLayoutManager(layoutManagerReview);
        rvReview.setNestedScrollingEnabled(false);
        rvReview.hasFixedSize();
        rvReview.setAdapter(reviewAdapter);

        mayLikeAdapter = new VendorShortAdapter(dataMayLike);
        mayLikeAdapter.setOnItemListener(this);
        LinearLayoutManager layoutManagerMayLike = new LinearLayoutManager(getActivity());
        rvMayLike.setLayoutManager(layoutManagerMayLike);
        rvMayLike.setNestedScrollingEnabled(false);
        rvMayLike.hasFixedSize();
        rvMayLike.setAdapter(mayLikeAdapter);

        // OR-ing UNDERLINE_TEXT_FLAG into the current flags adds the underline without clearing
        // any flag already set.
        tvViewAllPortfolio.setPaintFlags(tvViewAllPortfolio.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvInstagramFeed.setPaintFlags(tvInstagramFeed.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvViewAllReview.setPaintFlags(tvViewAllReview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void getData() {
        // Paired with the dismissLoading call at the end of onDataResponse.
        showLoading();
        mApiClient.getVendorProfile(getCustomer().getToken(), vendorId);
    }

    /**
     * Handles two answer types, the full profile and a BodyMessageModel from the save toggle. Any
     * other type only dismisses the loading indicator, and requestCode is not consulted.
     */
    @Override
    public void onDataResponse(int requestCode, BaseModel data) {
        if (data instanceof GetVendorProfileModel) {
            final GetVendorProfileModel item = (GetVendorProfileModel) data;
            // Runs first because the social-icon checks below read the vendor field that bindData
            // assigns.
            bindData(item);
            // Clears and then refills the same list instances so the adapters stay attached. The
            // response lists must be non-null, since addAll throws on null.
            dataPortfolio.clear();
            dataReview.clear();
            dataMayLike.clear();
            dataPortfolio.addAll(item.portfolios);
            dataReview.addAll(item.reviews);
            dataMayLike.addAll(item.vendorYouMayLike);
            portfolioAdapter.notifyDataSetChanged();
            reviewAdapter.notifyDataSetChanged();
            mayLikeAdapter.notifyDataSetChanged();
            nsvContainer.setVisibility(View.VISIBLE);
            llInstagramFeed.setVisibility(item.isShowInstagramFeed ? View.VISIBLE : View.GONE);
            rvInstagramFeed.setVisibility(item.isShowInstagramFeed ? View.VISIBLE : View.GONE);
            // The social row is kept only for vendors whose getCredit() is true and who have at
            // least one non-empty link. Within the row, each icon is shown only when its own link
            // is non-empty.
            if (vendor.getCredit()) {
                if (TextUtils.isEmpty(vendor.getSocialLink().getFacebook())
                        && TextUtils.isEmpty(vendor.getSocialLink().getTwitter())
                        && TextUtils.isEmpty(vendor.getSocialLink().getInstagram())
                        && TextUtils.isEmpty(vendor.getSocialLink().getPinterest())) {//empty
                    llSocial.setVisibility(View.GONE);
                } else {
                    imgShareFacebook.setVisibility((!TextUtils.isEmpty(vendor.getSocialLink().getFacebook())) ? View.VISIBLE : View.GONE);
                    imgShareTwitter.setVisibility((!TextUtils.isEmpty(vendor.getSocialLink().getTwitter())) ? View.VISIBLE : View.GONE);
                    imgInstagram.setVisibility((!TextUtils.isEmpty(vendor.getSocialLink().getInstagram())) ? View.VISIBLE : View.GONE);
                    imgPinit.setVisibility((!TextUtils.isEmpty(vendor.getSocialLink().getPinterest())) ? View.VISIBLE : View.GONE);
                }
            } else {
                llSocial.setVisibility(View.GONE);
            }

            // The divider under the reviews appears only when at least one review exists.
            if (dataReview.size() > 0) {
                frmLineBelowReview.setVisibility(View.VISIBLE);
            } else {
                frmLineBelowReview.setVisibility(View.GONE);
            }

            // A new ImageAdapter and layout manager are built on every response that enables the
            // feed, and the strip scrolls horizontally like the portfolio.
            if (item.isShowInstagramFeed) {
                final ImageAdapter imageAdapter = new ImageAdapter(item.instagramFeed);
                tvInstagramFeed.setText(item.getStringCountFeed());
                LinearLayoutManager layoutManagerPortfolio = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rvInstagramFeed.setLayoutManager(layoutManagerPortfolio);
                rvInstagramFeed.setNestedScrollingEnabled(false);
                rvInstagramFeed.hasFixedSize();
                rvInstagramFeed.setAdapter(imageAdapter);
                imageAdapter.setOnItemListener(new ItemListener() {
                    @Override
                    public void onItemClicked(int position) {
                        // The tapped feed photo goes to the photo viewer, tagged with the type
                        // "type_instagram" together with the vendor id and title.
                        DisplayPhotoModel photoModel = new DisplayPhotoModel();
                        photoModel.typeDisplay = "type_instagram";
                        photoModel.setIdVendor(item.vendor.getId());
                        photoModel.setSinglePhotos(item.instagramFeed.get(position));
                        photoModel.setTitle(vendorName);
                        DisplayPhotoFragment fragment = DisplayPhotoFragment.newInstance(photoModel);
                        addFragment(fragment, true);
                    }
                });
            }
        } else if (data instanceof BodyMessageModel) {
            // Inverts the icon's current state instead of reading a value from the answer. For
            // example, an unsaved vendor sends postSaveVendor, the answer flips the icon to
            // selected, and the label turns to "saved".
            imgSaveVendor.setSelected(!imgSaveVendor.isSelected());
            setBottomUrlAndSave();
        }
        dismissLoading();
    }

    private void setBottomUrlAndSave() {
        // The selected state of imgSaveVendor is what decides both this label and which request
        // the save button sends.
        boolean isSaved = imgSaveVendor.isSelected();
        tvSaveVendor.setText(isSaved ? getString(R.string.saved) : getString(R.string.save));
    }

    private void bindData(final GetVendorProfileModel vendorProfile) {
        // Must be set before anything else here, since every later line reads vendor. The title is
        // then refreshed with the server's name if the view exists.
        vendor = vendorProfile.vendor;
        if (getView() != null) {
            setTitle(getView(), vendor.getName());
        }
        // A membership of 1 or less hides the badge, 2 shows the silver icon, and any higher value
        // shows ic_vip. For example, 3 gives ic_vip.
        imgMemberShip.setVisibility(vendor.memberShip > 1 ? View.VISIBLE : View.GONE);
        if(vendor.memberShip > 1){
            imgMemberShip.setImageResource(vendor.memberShip == 2 ?
                    R.drawable.ic_vip_silver : R.drawable.ic_vip);
        }
        tvNameVendor.setText(vendor.getName());
        tvCountryCity.setText(MummyUtils.fromHtml(vendor.getCountryCity()));
        tvCategorySub.setText(MummyUtils.fromHtml(vendor.getCategorySub()));
        mrbRate.setRating(vendor.rating);
        tvReviews.setText(vendor.getStringReview());
        tvViewAllReview.setText(vendorProfile.getStringCountReview());
        tvViewAllPortfolio.setText(vendorProfile.getStringCountPortfolios());
        tvInfo.setText(vendorProfile.getStringInfor());
        imgSaveVendor.setSelected(vendorProfile.vendor.getIsSaved());
        tvYourBusiness.setText(vendorProfile.vendor.getAbout_business());
        setBottomUrlAndSave();
        // The photo loads only when isURL accepts it. resize with a width of 0 scales to an 80dp
        // height while keeping the aspect ratio, and onlyScaleDown leaves smaller images at their
        // own size.
        if (MummyUtils.isURL(vendorProfile.vendor.getPhoto())) {
            Picasso.with(getActivity()).
                    load(vendorProfile.vendor.getPhoto()).
                    resize(0, (int) MummyUtils.convertDpToPx(getActivity(), 80)).
                    onlyScaleDown().
                    into(imgVendor);
        }
        // Each contact icon is a square of the _24dp dimension.
        int size = (int) getResources().getDimension(R.dimen._24dp);
        // The contact row and its divider show only when there is at least one other contact.
        llOtherContact.setVisibility(vendor.other_contact.size() > 0 ? View.VISIBLE : View.GONE);
        frmLineOtherContact.setVisibility(vendor.other_contact.size() > 0 ? View.VISIBLE : View.GONE);
        // Existing icons are removed first so a reload, such as the one after returning from
        // reviews, does not duplicate them.
        flOtherContact.removeAllViews();
        for (int i = 0; i < vendor.other_contact.size(); i++) {
            final ContactModel contact = vendor.other_contact.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            final ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);
            imageView.setImageResource(MummyUtils.getIconOtherContact(contact.type));
            // The tag carries the contact to otherClickListener, which reads it back.
            imageView.setTag(contact);
            imageView.setOnClickListener(otherClickListener);
            flOtherContact.addView(imageView);
        }
        flOtherContact.requestLayout();

    }

    /**
     * Shared by all contact icons. It shows the contact name and value in a dialog whose confirm
     * button copies the value to the clipboard as plain text with an empty label; the dialog is
     * dismissed only when the clipboard service is available.
     */
    View.OnClickListener otherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof ContactModel) {
                final ContactModel contact = (ContactModel) v.getTag();
                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(),
                        contact.name, contact.value, getString(R.string.copy));
                confirmDialog.setOnItemClickListener(new DialogListener() {
                    @Override
                    public void onConfirmClicked() {
                        ClipboardManager clipMan = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipMan != null) {
                            clipMan.setPrimaryClip(ClipData.newPlainText("", contact.value));
                            confirmDialog.dismiss();
                        }
                    }
                });
                confirmDialog.show();
            }
        }
    };

    /**
     * With no arguments every field keeps its default. A missing key gives 0 for the id, an empty
     * name and false for the search flag.
     */
    private void getBundle() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            vendorId = bundle.containsKey("id") ? bundle.getInt("id") : 0;
            vendorName = bundle.containsKey("name") ? bundle.getString("name") : "";
            if (bundle.containsKey("from_search"))
                isFromSearch = bundle.getBoolean("from_search");

            if (isFromSearch) {
                setVisibilityTab(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the tab bar shown in getBundle for screens opened from search.
        if (isFromSearch) {
            setVisibilityTab(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbind.unbind();
    }

    @Override
    public void onItemClicked(int position) {
        // Opens the tapped portfolio. Its back listener copies the saved flag into vendor and the
        // save icon, so both screens agree after returning.
        final PortfolioModel item = dataPortfolio.get(position);
        PortfolioFragment portfolioFragment = PortfolioFragment.newInstance(item.id);
        portfolioFragment.setOnBackListener(new VendorSaveListener() {
            @Override
            public void onBackClick(boolean isSaved) {
                vendor.setSaved(isSaved);
                imgSaveVendor.setSelected(vendor.getIsSaved());
                setBottomUrlAndSave();
            }
        });
        addFragment(portfolioFragment, true);
    }

    @Override
    public void onItemVendorShortClicked(int position) {
        // Stacks a new instance of this screen for the chosen vendor, which does not count as
        // opened from search.
        final VendorModel item = dataMayLike.get(position);
        addFragment(VendorProfileFragment.newInstance(item.getId(), item.getName()), true);
    }

    /**
     * ACTION_CALL dials immediately and needs CALL_PHONE. Without the permission it is requested
     * with CR_PHONE, and the call is then placed from onRequestPermissionsResult.
     */
    private void handleCallPhone() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CodeRequest.CR_PHONE);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + vendor.getStringPhoneNumber()));
            startActivity(callIntent);
            // The dialog always exists here, because this path is reached only from the dialog's
            // confirm button.
            dialogPhone.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case CodeRequest.CR_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + vendor.getStringPhoneNumber()));
                    startActivity(callIntent);
                    dialogPhone.dismiss();
                }
                break;
            }
        }
    }

    /**
     * Most branches read vendor, which is only set once a profile response has been bound. Each
     * outbound link, and the call dialog, also reports a view action of its own VIEWED_ type.
     */
    @OnClick({R.id.fragmentVendorProfile_tvViewAllReview, R.id.fragmentVendorProfile_frmURL,
            R.id.fragmentVendorProfile_tvViewAllPortfolio, R.id.fragmentVendorDetail_frmSaved,
            R.id.actionbar_imgShare, R.id.fragmentVendorProfile_tvInstagramFeed,
            R.id.fragmentSearch_frmSearch, R.id.fragmentVendorProfile_imgShareFacebook,
            R.id.fragmentVendorProfile_imgShareTwitter, R.id.fragmentVendorProfile_imgInstagram,
            R.id.fragmentVendorProfile_imgPinit, R.id.fragmentVendorProfile_imgPriceList,
            R.id.fragmentVendorProfile_imgSendMessage, R.id.fragmentVendorProfile_imgCall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentVendorProfile_tvViewAllReview: {
                // On back, the review list triggers a full reload so the review counts and rows
                // reflect any changes.
                final ReviewFragment reviewFragment = ReviewFragment.newInstance(vendor);
                reviewFragment.setListener(new BackFragmentListener() {
                    @Override
                    public void onBackListener() {
                        getData();
                    }
                });
                addFragment(reviewFragment, true);
                break;
            }
            case R.id.fragmentVendorProfile_frmURL:
                // An empty URL shows an alert instead, and a view action is logged only when a
                // page actually opens.
                if (!TextUtils.isEmpty(vendor.getUrl())) {
                    addFragment(WebViewFragment.newInstance(vendor.getUrl(), vendorName), true);
                    mApiClient.postViewAction(getCustomer().getToken(), vendorId, Constant.VIEWED_WEBSITE);
                } else {
                    MummyUtils.showAlert(getActivity(),
                            getString(R.string.error),
                            getString(R.string.nivalid_url),
                            null);
                }
                break;
            case R.id.fragmentVendorProfile_tvViewAllPortfolio:
                addFragment(PortfolioByVendorFragment.newInstance(vendorId, vendorName), true);
                break;
            case R.id.fragmentVendorProfile_imgCall:
                // The dialog is built once, but its listener is reassigned on every tap. The
                // VIEWED_NUMBER action is posted on each tap, whether or not a call follows.
                if (dialogPhone == null) {
                    dialogPhone = new ConfirmDialog(getActivity(), "Call " + vendor.getStringPhoneNumber() + "");
                }
                dialogPhone.setOnItemClickListener(new DialogListener() {
                    @Override
                    public void onConfirmClicked() {
                        handleCallPhone();
                    }
                });
                dialogPhone.show();
                mApiClient.postViewAction(getCustomer().getToken(), vendor.getId(), Constant.VIEWED_NUMBER);
                break;
            case R.id.fragmentVendorProfile_imgSendMessage:
                addFragment(SendMessageFragment.newInstance(vendor), true);
                break;
            case R.id.fragmentVendorDetail_frmSaved:
                // The current icon state chooses between saving and unsaving. The answer reaches
                // onDataResponse as a BodyMessageModel, which flips the icon and dismisses the
                // loading indicator.
                showLoading();
                if (!imgSaveVendor.isSelected()) {
                    mApiClient.postSaveVendor(getCustomer().getToken(), vendorId);
                } else {
                    mApiClient.postDeleteSaveVendor(getCustomer().getToken(), vendorId);
                }
                break;
            case R.id.fragmentVendorProfile_tvInstagramFeed:
                addFragment(PhotosListFragment.newInstance(vendorId, vendorName), true);
                break;
            case R.id.actionbar_imgShare:
                MummyUtils.shareLink(getActivity(), vendor.getUrlDeepLink());
                break;
            case R.id.fragmentSearch_frmSearch:
                // Targeted with CODE_REQUEST_REVIEW so that returning a result reloads the profile
                // and shows the new review.
                final WriteReviewFragment fragment = WriteReviewFragment.newInstance(vendor);
                fragment.setTargetFragment(VendorProfileFragment.this, CODE_REQUEST_REVIEW);
                addFragment(fragment, true);
                break;
            case R.id.fragmentVendorProfile_imgShareFacebook:
                // The four social cases share one pattern: a non-empty link opens in the in-app
                // web view and posts its own view action, and an empty link shows an alert
                // specific to that network.
                if (!TextUtils.isEmpty(vendor.getSocialLink().getFacebook())) {
                    addFragment(WebViewFragment.newInstance(vendor.getSocialLink().getFacebook(), vendorName), true);
                    mApiClient.postViewAction(getCustomer().getToken(), vendorId, Constant.VIEWED_FACEBOOK);
                } else {
                    MummyUtils.showAlert(getActivity(), getString(R.string.error), getString(R.string.this_vendor_has_not_facebook), null);
                }
                break;
            case R.id.fragmentVendorProfile_imgShareTwitter:
                if (!TextUtils.isEmpty(vendor.getSocialLink().getTwitter())) {
                    addFragment(WebViewFragment.newInstance(vendor.getSocialLink().getTwitter(), vendorName), true);
                    mApiClient.postViewAction(getCustomer().getToken(), vendorId, Constant.VIEWED_TWITTER);
                } else {
                    MummyUtils.showAlert(getActivity(), getString(R.string.error), getString(R.string.this_vendor_has_not_twitter), null);
                }
                break;
            case R.id.fragmentVendorProfile_imgInstagram:
                if (!TextUtils.isEmpty(vendor.getSocialLink().getInstagram())) {
                    addFragment(WebViewFragment.newInstance(vendor.getSocialLink().getInstagram(), vendorName), true);
                    mApiClient.postViewAction(getCustomer().getToken(), vendorId, Constant.VIEWED_INSTAGRAM);
                } else {
                    MummyUtils.showAlert(getActivity(), getString(R.string.error), getString(R.string.this_vendor_has_not_instagram), null);
                }
                break;
            case R.id.fragmentVendorProfile_imgPinit:
                if (!TextUtils.isEmpty(vendor.getSocialLink().getPinterest())) {
                    addFragment(WebViewFragment.newInstance(vendor.getSocialLink().getPinterest(), vendorName), true);
                    mApiClient.postViewAction(getCustomer().getToken(), vendorId, Constant.VIEWED_PRINTEREST);
                } else {
                    MummyUtils.showAlert(getActivity(), getString(R.string.error), getString(R.string.this_vendor_has_not_pinterest), null);
                }
                break;
            case R.id.fragmentVendorProfile_imgPriceList:
                addFragment(PriceListFragment.newInstance(vendorId), true);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every return with this code reloads the profile, whatever resultCode or data it carries.
        if (requestCode == CODE_REQUEST_REVIEW) {
            getData();
        }
    }
}
