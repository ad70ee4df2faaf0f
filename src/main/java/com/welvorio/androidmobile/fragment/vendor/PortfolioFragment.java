/*
 * Shows one portfolio entry: the vendor header, a photo strip with one large photo, the love and
 * favourite states, and a paged list of comments. onCreateView binds the views, initialize builds
 * the adapters, and getData sends the first portfolio request. Every server reply comes back
 * through onDataResponse, which picks a branch by the reply's model type and then by request code.
 * Clicks and the adapter callbacks start the requests, and the replies change the shared dataPhoto
 * and dataComment lists and the portfolio and vendor fields. maxComment holds the server's comment
 * total and is compared with the loaded count to drive "view more". When the fragment is
 * destroyed, the final favourite and saved states go back to the optional listeners.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.CommentAdapter;
import com.welvorio.androidmobile.adapter.PhotosAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.message.SendMessageFragment;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.interfaces.DisplayPhotoListener;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.interfaces.PortfolioFavoriteListener;
import com.welvorio.androidmobile.interfaces.RemoveListener;
import com.welvorio.androidmobile.interfaces.VendorSaveListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.CommentModel;
import com.welvorio.androidmobile.model.DisplayPhotoModel;
import com.welvorio.androidmobile.model.GetDeleteModel;
import com.welvorio.androidmobile.model.GetSingleCommentModel;
import com.welvorio.androidmobile.model.ImageModel;
import com.welvorio.androidmobile.model.PortfolioModel;
import com.welvorio.androidmobile.model.PostPortfolioModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.constant.Constant;
import com.welvorio.androidmobile.others.dialog.ConfirmDialog;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the photo adapter's ItemListener for strip taps and as the comment adapter's
 * RemoveListener for deletes; both are wired in initialize.
 */
public class PortfolioFragment extends BaseFragment implements ItemListener, RemoveListener {

    /**
     * Page size for comments. The first load asks for 3, each "view more" asks for 3 more than are
     * loaded, and a delete that leaves fewer than 3 reloads the first 3.
     */
    private static final int EACH_LOAD_COMMENT = 3;

    private Unbinder unbind;

    /**
     * currentPhoto is the index of the strip photo tapped last and is passed to the full-screen
     * viewer. currentDelete is the index of the comment whose delete request is pending, and it is
     * read again when the GetDeleteModel reply arrives.
     */
    private int currentPhoto, currentDelete;

    @BindView(R.id.fragmentPortfolio_tvNameVendor) TextView tvNameVendor;
    @BindView(R.id.fragmentPortfolio_tvCityCategory) TextView tvCityCategory;
    @BindView(R.id.fragmentPortfolio_tvPortfolioCategory) TextView tvPortfolioCategory;
    @BindView(R.id.fragmentPortfolio_tvPhotography) TextView tvPhotography;
    @BindView(R.id.fragmentPortfolio_imgMemberShip) ImageView imgMemberShip;
    @BindView(R.id.fragmentPortfolio_imgAdd) ImageView imgAddFavorite;
    @BindView(R.id.fragmentPortfolio_nsvContainer) NestedScrollView nsvContainer;
    @BindView(R.id.fragmentPortfolio_tvTitleDescription) TextView tvTitleDescription;
    @BindView(R.id.fragmentPortfolio_imgLove) ImageView imgLove;
    @BindView(R.id.fragmentPortfolio_tvCountLike) TextView tvCountLike;
    @BindView(R.id.fragmentPortfolio_tvDescription) TextView tvDescription;
    @BindView(R.id.fragmentPortfolio_rvPhoto) RecyclerView rvPhoto;
    @BindView(R.id.fragmentPortfolio_imgPhotoPortfolio) ImageView imgPhotoPortfolio;
    @BindView(R.id.fragmentPortfolio_tvCountComment) TextView tvCountComment;
    @BindView(R.id.fragmentPortfolio_rvComments) RecyclerView rvComment;
    @BindView(R.id.fragmentPortfolio_edtComment) EditText edtComment;
    // Added vendor
    @BindView(R.id.fragmentPortfolio_flAddedVendor) FrameLayout flAddedVendor;
    @BindView(R.id.fragmentVendorProfile_imgVendor) ImageView imgVendor;
    @BindView(R.id.fragmentPortfolio_tvVendorName) TextView tvVendorName;
    @BindView(R.id.fragmentPortfolio_imgSaveRemoveVendor) ImageView imgSaveRemoveVendor;
    // Have Comment
    @BindView(R.id.fragmentPortfolio_llHaveComment) LinearLayout llHaveComment;
    @BindView(R.id.fragmentPortfolio_tvFirstComment) TextView tvFirstComment;
    @BindView(R.id.fragmentPortfolio_tvViewMoreComment) TextView tvViewMoreComment;

    /**
     * Both adapters hold dataPhoto and dataComment, so those lists are cleared and refilled in
     * place and never replaced.
     */
    private PhotosAdapter photoAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Both listeners are optional, are set through the two setOnBackListener overloads, and are
     * called only in onDestroy.
     */
    private PortfolioFavoriteListener listener;
    private VendorSaveListener saveListener;
    /**
     * Built on the first call tap and then reused, so its text keeps the phone number it was built
     * with.
     */
    private ConfirmDialog dialogPhone;
    /**
     * Stays null until a full load returns a non-null vendor. Most click cases read it without a
     * check.
     */
    private VendorModel vendor;

    private String phoneNumber, url;
    /**
     * portfolio_id comes from the arguments. maxComment is the total that the server reports,
     * raised or lowered locally when a comment is added or deleted.
     */
    private int portfolio_id, maxComment;
    private PortfolioModel portfolio;

    private ArrayList<ImageModel> dataPhoto = new ArrayList<>();
    private List<CommentModel> dataComment = new ArrayList<>();


    /**
     * Stores the id under the key "id", which onCreateView reads back. Because it lives in the
     * fragment arguments, the id survives when the fragment is recreated.
     */
    public static PortfolioFragment newInstance(int portfolio_id) {
        Bundle args = new Bundle();
        args.putInt("id", portfolio_id);
        PortfolioFragment fragment = new PortfolioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The two overloads differ only by listener type: this one receives the portfolio's favourite
     * state.
     */
    public void setOnBackListener(PortfolioFavoriteListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the vendor's saved state when the fragment is destroyed.
     */
    public void setOnBackListener(VendorSaveListener listener) {
        this.saveListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_portfolio, container, false);
        // Binding must come before initialize, which uses the bound views. initialize must come
        // before getData so the adapters exist when the reply arrives.
        unbind = ButterKnife.bind(this, view);
        KeyboardUtils.setupUI(view, getActivity());
        setupBackButton(view);

        // With no "id" argument the portfolio id falls back to 0.
        portfolio_id = getArguments().containsKey("id") ? getArguments().getInt("id") : 0;

        initialize();
        getData();
        return view;
    }

    /**
     * Request codes used here are DEFAULT for a full load, LOAD_REMOVE_COMMENT for a comments-only
     * reload, and ADD_FAVOURITE, DELETE_FAVOURITE and ADD_LOVE for the favourite and love toggles.
     */
    @Override
    public void onDataResponse(int code, BaseModel data) {
        // Full portfolio reply. It answers the first load, "view more", and the reload after a
        // delete.
        if (data instanceof PostPortfolioModel) {
            PostPortfolioModel item = (PostPortfolioModel) data;

            // Replaced by the server's count on every full reply, so local changes are resynced
            // here.
            maxComment = item.countComment;
            // LOAD_REMOVE_COMMENT only reloads comments; vendor and portfolio stay as bound
            if (code != CodeRequest.LOAD_REMOVE_COMMENT) {
                bindDataVendor(item.vendor);
                bindDataPortfolio(item.portfolio);
            }
            // Each request asks for the first N comments rather than the next page, so the list is
            // replaced as a whole.
            dataComment.clear();
            dataComment.addAll(item.comments);
            setVisibilityComment();
            commentAdapter.notifyDataSetChanged();

            dismissLoading();
        } else if (data instanceof BodyMessageModel) {
            // A generic reply with no state in it; the request code alone decides which toggle
            // took effect.
            if (code == CodeRequest.ADD_FAVOURITE) {
                portfolio.setFavor(true);
                imgAddFavorite.setImageResource(portfolio.getFavor() ? R.drawable.ic_favourited : R.drawable.ic_add);
            } else if (code == CodeRequest.DELETE_FAVOURITE) {
                portfolio.setFavor(false);
                imgAddFavorite.setImageResource(portfolio.getFavor() ? R.drawable.ic_favourited : R.drawable.ic_add);
            } else if (code == CodeRequest.ADD_LOVE) {
                // Love is flipped locally because the reply does not say the new state, and
                // portfolio copies it from the icon afterwards.
                imgLove.setSelected(imgLove.isSelected() ? false : true);
                portfolio.setLove(imgLove.isSelected());
            } else {
                // Any other code ends up here; the save and delete-save vendor calls in this class
                // pass no request code.
                if (getView() != null) {
                    // Reads the saved flag before changing it. Example for a save: isSaved is
                    // false and the icon is unselected, so the banner becomes visible, isSaved
                    // becomes true and the icon becomes selected. A removal reverses each step.
                    flAddedVendor.setVisibility(vendor.getIsSaved() ? View.GONE : View.VISIBLE);
                    vendor.setSaved(!imgSaveRemoveVendor.isSelected());
                }
                imgSaveRemoveVendor.setSelected(imgSaveRemoveVendor.isSelected() ? false : true);
            }
            dismissLoading();
        } else if (data instanceof GetSingleCommentModel) {
            GetSingleCommentModel item = (GetSingleCommentModel) data;

            // A new comment goes to the top and the total rises by one, which keeps the "view
            // more" comparison consistent. The editor is cleared even when no comment came back.
            if (item.comment != null) {
                maxComment += 1;
                dataComment.add(0, item.comment);
                commentAdapter.notifyItemInserted(0);

                setVisibilityComment();
            }

            edtComment.setText("");
            dismissLoading();
        } else if (data instanceof GetDeleteModel) {
            // Uses the index stored in onRemoveClick, which assumes the list has not changed while
            // the delete was pending.
            dataComment.remove(currentDelete);
            maxComment -= 1;
            commentAdapter.notifyItemRemoved(currentDelete);

            setVisibilityComment();
            dismissLoading();
            // When fewer than one page of comments is left, the first page is fetched again with
            // LOAD_REMOVE_COMMENT, so only the comments are rebound.
            if (dataComment.size() < EACH_LOAD_COMMENT) {
                showLoading();
                mApiClient.postPortfolio(CodeRequest.LOAD_REMOVE_COMMENT, getCustomer().getToken(), portfolio_id,
                        EACH_LOAD_COMMENT);
            }
        }
    }

    /**
     * Example: with maxComment 5 and 3 loaded, the list shows, the title reads "Comments (5)", the
     * first-comment prompt hides and "view more" shows. With 0 of 0, the title has no count, the
     * prompt shows, and "view more" becomes INVISIBLE, so it keeps its space.
     */
    private void setVisibilityComment() {
        llHaveComment.setVisibility(dataComment.size() > 0 ? View.VISIBLE : View.GONE);
        tvCountComment.setText(getString(R.string.comments) + (maxComment != 0 ?
            " (" + maxComment + ")" : ""));
        tvFirstComment.setVisibility(dataComment.size() <= 0
            ? View.VISIBLE : View.GONE);
        tvViewMoreComment.setVisibility(dataComment.size() < maxComment ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Keeps the portfolio, refills the photo strip and shows the first photo large. onDataResponse
     * calls it after bindDataVendor, so its favourite icon replaces the one the vendor set.
     */
    private void bindDataPortfolio(PortfolioModel item) {
        portfolio = item;
        imgAddFavorite.setImageResource(portfolio.getFavor() ? R.drawable.ic_favourited : R.drawable.ic_add);

        setTitle(getView(), item.getTitle());
        dataPhoto.clear();
        dataPhoto.addAll(item.imgPortfolio);

        url = item.getUrl();

        tvPortfolioCategory.setText(item.getDisplayCategory());
        tvPhotography.setText(item.getPhotography());
        // Visibility is judged from the raw photography field, while the text comes from its
        // getter.
        tvPhotography.setVisibility(TextUtils.isEmpty(item.photography) ? View.GONE : View.VISIBLE);
        // The large photo is sized to its aspect ratio before loading, and only when it is a URL.
        // With no photos, the previous large image stays.
        if (item.imgPortfolio.size() > 0 && MummyUtils.isURL(item.imgPortfolio.get(0).image)) {
            setSizeImagePortfolio(item.imgPortfolio.get(0));
            // A target height of 0 keeps the aspect ratio at screen width, and onlyScaleDown
            // leaves smaller images at their own size.
            Picasso.with(getActivity())
                    .load(item.imgPortfolio.get(0).image)
                    .resize(MummyUtils.getScreenWidth(), 0)
                    .onlyScaleDown()
                    .into(imgPhotoPortfolio);
        }
        tvTitleDescription.setText(item.getTitle());
        imgLove.setSelected(item.getLove());
        photoAdapter.notifyDataSetChanged();
        tvDescription.setText(item.getDescription());
        // The like count is hidden when it is zero or below.
        tvCountLike.setVisibility(item.countLovePortfolio <= 0 ? View.GONE : View.VISIBLE);
        tvCountLike.setText(item.getStringCountLove());
    }

    /**
     * A null vendor leaves the earlier vendor and its views as they were. The scroll container is
     * made visible only here, so the content stays hidden until a vendor is bound.
     */
    private void bindDataVendor(VendorModel vendor) {
        if (vendor != null) {
            this.vendor = vendor;

            // The badge shows only for membership above 1. Level 2 gets the silver icon and higher
            // levels get the other VIP icon.
            imgMemberShip.setVisibility(vendor.memberShip > 1 ? View.VISIBLE : View.GONE);
            if (vendor.memberShip > 1) {
                imgMemberShip.setImageResource(vendor.memberShip == 2 ? R.drawable.ic_vip_silver : R.drawable.ic_vip);
            }
            imgAddFavorite.setImageResource(vendor.getFavor() ? R.drawable.ic_favourited : R.drawable.ic_add);

            phoneNumber = vendor.getStringPhoneNumber();

            nsvContainer.setVisibility(View.VISIBLE);
            tvNameVendor.setText(vendor.getName());
            tvCityCategory.setText(MummyUtils.fromHtml(vendor.getStringCityCategory()));
            // Two spans over whole strings: the "Vendor: " label in slate grey, then the name
            // appended in dark khaki.
            Spannable strVendor = new SpannableString("Vendor: ");
            strVendor.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.slate_grey)), 0, strVendor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvVendorName.setText(strVendor);
            Spannable strVendorName = new SpannableString(vendor.getName());
            strVendorName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.dark_khaki)), 0, strVendorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvVendorName.append(strVendorName);
            imgSaveRemoveVendor.setSelected(vendor.getIsSaved());
            if (MummyUtils.isURL(vendor.getPhoto())) {
                // Clears the old photo first, so a previous vendor's image does not show while the
                // new one loads.
                imgVendor.setImageDrawable(null);
                Picasso.with(getActivity())
                        .load(vendor.getPhoto())
                        .resize(0, (int) MummyUtils.convertDpToPx(getActivity(), 50.0F))
                        .onlyScaleDown()
                        .into(imgVendor);
            }
            // The "added vendor" banner is shown only when the vendor is already saved.
            flAddedVendor.setVisibility(vendor.getIsSaved() ? View.VISIBLE : View.GONE);
        }
    }

    private void getData() {
        showLoading();
        // The first load uses DEFAULT, so the vendor and portfolio are bound, along with the first
        // page of comments.
        mApiClient.postPortfolio(CodeRequest.DEFAULT, getCustomer().getToken(), portfolio_id, EACH_LOAD_COMMENT);
    }

    //****************** PERMISSION RESULT ****************
    private void handleCallPhone() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // The request code must match the case in onRequestPermissionsResult. The dialog is
            // dismissed only once the call starts, so on denial it stays open.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CodeRequest.CR_PHONE);
        } else {
            // With the permission already granted, the number is dialled at once and the confirm
            // dialog closes.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(callIntent);
            dialogPhone.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only CR_PHONE is handled. A denial or an empty result does nothing, so the dialog stays
        // open.
        switch (requestCode) {
            case CodeRequest.CR_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(callIntent);

                    dialogPhone.dismiss();
                }
                break;
        }
    }

    //****************** LISTENER ****************
    @OnClick({R.id.fragmentPortfolio_imgAdd,
            R.id.fragmentPortfolio_imgLove,
            R.id.fragmentVendorProfile_rlContainerVendor,
            R.id.fragmentPortfolio_imgPhotoPortfolio,
            R.id.fragmentVendorDetail_imgCall,
            R.id.fragmentVendorDetail_imgSendMessage,
            R.id.fragmentVendorDetail_imgPriceList,
            R.id.fragmentPortfolio_tvViewAllPortfolio,
            R.id.fragmentPortfolio_imgSaveRemoveVendor,
            R.id.fragmentPortfolio_frmSubmitComment,
            R.id.fragmentPortfolio_tvViewMoreComment,
            R.id.actionbar_imgShare,
            R.id.fragmentPortfolio_tvVendorName })
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentPortfolio_imgPhotoPortfolio: {
                // The viewer opens at currentPhoto. When it goes back, the favourite and love
                // states it reports are written into portfolio and onto both icons.
                DisplayPhotoModel photoModel = getDataPhoto();
                DisplayPhotoFragment photoFragment = DisplayPhotoFragment.newInstance(photoModel);
                photoFragment.setListener(new DisplayPhotoListener() {
                    @Override
                    public void onBackPhotoListener(boolean isFavorite, boolean isLove) {
                        portfolio.setFavor(isFavorite);
                        portfolio.setLove(isLove);
                        imgAddFavorite.setImageResource(portfolio.getFavor() ? R.drawable.ic_favourited : R.drawable.ic_add);
                        imgLove.setSelected(portfolio.getLove());
                    }
                });
                addFragment(photoFragment, true);
            } break;
            case R.id.fragmentPortfolio_imgAdd:
                // Ignored until a portfolio is bound. The add or delete request is chosen from the
                // current favourite flag, and the icon changes only when the reply arrives.
                if (portfolio != null) {
                    showLoading();
                    if (!portfolio.getFavor()) {
                        mApiClient.postAddFavourite(CodeRequest.ADD_FAVOURITE, portfolio_id, getCustomer().getToken());
                    } else {
                        mApiClient.postDeleteFavourite(CodeRequest.DELETE_FAVOURITE, portfolio_id,
                                getCustomer().getToken());
                    }
                } break;
            case R.id.fragmentPortfolio_imgLove:
                // Always sent as ADD_LOVE; the reply handler flips the state either way.
                showLoading();
                mApiClient.postLovePortfolio(CodeRequest.ADD_LOVE, getCustomer().getToken(), portfolio.getId());
                break;
            case R.id.fragmentPortfolio_tvVendorName:
            case R.id.fragmentVendorProfile_rlContainerVendor:
                addFragment(VendorProfileFragment.newInstance(vendor.getId(),
                        vendor.getName()), true);
                break;
            case R.id.fragmentPortfolio_imgSaveRemoveVendor:
                showLoading();
                // The icon's selected state, not the vendor model, decides whether to save or to
                // delete the save.
                if (!imgSaveRemoveVendor.isSelected()) {
                    mApiClient.postSaveVendor(getCustomer().getToken(), vendor.getId());
                } else {
                    mApiClient.postDeleteSaveVendor(getCustomer().getToken(), vendor.getId());
                }
                break;
            case R.id.fragmentVendorDetail_imgCall:
                // Built once, but its confirm listener is set again on every tap. A viewed-number
                // action is posted for the vendor each time the dialog opens.
                if (dialogPhone == null) {
                    dialogPhone = new ConfirmDialog(getActivity(), "Call " + phoneNumber);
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
            case R.id.fragmentVendorDetail_imgSendMessage:
                addFragment(SendMessageFragment.newInstance(vendor), true);
                break;
            case R.id.fragmentVendorDetail_imgPriceList:
                addFragment(PriceListFragment.newInstance(vendor.getId()), true);
                break;
            case R.id.fragmentPortfolio_tvViewAllPortfolio:
                addFragment(PortfolioByVendorFragment.newInstance(vendor.getId(),
                        tvNameVendor.getText().toString()), true);
                break;
            case R.id.fragmentPortfolio_frmSubmitComment:
                handleSubmitComment();
                break;
            case R.id.fragmentPortfolio_tvViewMoreComment:
                // "View more" fetches the whole list again with a larger count under DEFAULT, so
                // the vendor and portfolio are rebound too. For example, 3 loaded comments lead to
                // a request for 6.
                if (dataComment.size() < maxComment) {
                    showLoading();
                    mApiClient.postPortfolio(CodeRequest.DEFAULT, getCustomer().getToken(), portfolio_id,
                            dataComment.size() + EACH_LOAD_COMMENT);
                }
                break;
            case R.id.actionbar_imgShare:
                // The last case, so it has no break.
                MummyUtils.shareLink(getActivity(), portfolio.getUrlDeepLink());
        }
    }

    private void handleSubmitComment() {
        // An empty comment shows an error alert instead of a request. The field is cleared only
        // when the reply arrives.
        if (!TextUtils.isEmpty(edtComment.getText())) {
            showLoading();
            mApiClient.submitComment(getCustomer().getToken(), portfolio_id, edtComment.getText().toString());
        } else {
            MummyUtils.showAlert(getActivity(), getString(R.string.error), getString(R.string.error_input_comment), null);
        }
    }

    public void initialize() {
        // Hidden until bindDataVendor shows it after the first full reply.
        nsvContainer.setVisibility(View.GONE);
        photoAdapter = new PhotosAdapter(dataPhoto);
        photoAdapter.setOnItemListener(this);
        LinearLayoutManager layoutManagerPhoto = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvPhoto.setLayoutManager(layoutManagerPhoto);
        // Nested scrolling is off on both lists, so they scroll as part of the outer
        // NestedScrollView.
        rvPhoto.setNestedScrollingEnabled(false);
        rvPhoto.setHasFixedSize(true);
        rvPhoto.setAdapter(photoAdapter);

        commentAdapter = new CommentAdapter(dataComment);
        commentAdapter.setOnRemoveListener(this);
        LinearLayoutManager layoutManagerComment = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(layoutManagerComment);
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setAdapter(commentAdapter);

        edtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts the layout's custom submit action id or IME_NULL, which comes from the
                // Enter key. It returns true to consume the event only in those cases.
                if (actionId == R.id.submit || actionId == EditorInfo.IME_NULL) {
                    handleSubmitComment();
                    KeyboardUtils.hideSoftKeyboard(getActivity());
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * The final favourite and saved states, once loaded, are reported back to whoever opened this
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a screen that closes before the first load finishes; in that case
        // nothing is reported.
        if (listener != null && portfolio != null) {
            listener.onBackClick(portfolio.getFavor());
        }
        if (saveListener != null && vendor != null) {
            saveListener.onBackClick(vendor.getIsSaved());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references once the view is gone; the fragment itself may
        // live on.
        unbind.unbind();
    }

    /**
     * Sets the large image to screen width, with a height that keeps the photo's ratio. Example: a
     * 600x800 image on a 1080px screen gives a ratio of 0.75 and a height of 810.
     */
    private void setSizeImagePortfolio(ImageModel imageModel) {
        double radio = (double) imageModel.height / (double) imageModel.width;
        imgPhotoPortfolio.getLayoutParams().width = MummyUtils.getScreenWidth();
        imgPhotoPortfolio.getLayoutParams().height = (int) (MummyUtils.getScreenWidth() * radio);
    }

    @Override
    public void onItemClicked(int position) {
        // Remembered so the full-screen viewer opens on this photo.
        currentPhoto = position;
        ImageModel imageModel = dataPhoto.get(position);

        String url = imageModel.image;
        setSizeImagePortfolio(imageModel);
        if (MummyUtils.isURL(url)) {
            Picasso.with(getActivity())
                    .load(url)
                    .resize(MummyUtils.getScreenWidth(), 0)
                    .onlyScaleDown()
                    .into(imgPhotoPortfolio);
        }
    }

    @Override
    public void onRemoveClick(int position) {
        // The index is kept for the reply, while the request itself sends the comment's id.
        currentDelete = position;
        showLoading();
        mApiClient.deleteComment(getCustomer().getToken(), dataComment.get(position).id);
    }

    /**
     * Builds the viewer's model from the current lists and flags. Both vendor and portfolio must
     * already be bound, since they are read without checks.
     */
    private DisplayPhotoModel getDataPhoto() {
        DisplayPhotoModel photoModel = new DisplayPhotoModel();
        photoModel.setPhotos(dataPhoto);
        photoModel.setIdVendor(vendor.getId());
        photoModel.setIdPortfolio(portfolio_id);
        photoModel.setFavorite(portfolio.getFavor());
        photoModel.setLove(portfolio.getLove());
        photoModel.setUrl(vendor.getUrl());
        photoModel.setCurrentPosition(currentPhoto);
        photoModel.setDescription(portfolio.getDescription());
        photoModel.setTitle(portfolio.getTitle());
        photoModel.setUrlDeepLink(portfolio.getUrlDeepLink());
        return photoModel;
    }
}
