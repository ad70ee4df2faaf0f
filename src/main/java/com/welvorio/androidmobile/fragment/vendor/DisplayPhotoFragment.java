/*
 * Shows a full-screen photo pager for a serialized DisplayPhotoModel that newInstance passes in.
 * onCreateView binds the views, hides the tab bar and calls initialize. initialize either fills
 * the pager from the model's photos or, when the first photo's type is "group", requests the feed
 * detail and fills the pager later in onDataResponse. The favourite and love buttons send requests
 * whose codes onDataResponse matches to update both the icons and the model. onDestroy shows the
 * tab bar again and reports the final favourite and love state to a listener, if one was set.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.PhotoPagerAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.DisplayPhotoListener;
import com.welvorio.androidmobile.model.DisplayPhotoModel;
import com.welvorio.androidmobile.model.ImageModel;
import com.welvorio.androidmobile.model.ResInstagramFeedDetailModel;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.view.HackyViewPager;
import com.welvorio.androidmobile.utils.MummyUtils;

public class DisplayPhotoFragment extends BaseFragment {
    /**
     * Read from the arguments in initialize; holds the favourite and love state that responses
     * change and that onDestroy reports back.
     */
    private DisplayPhotoModel model;

    @BindView(R.id.fragmentDisplayPhoto_viewPager)
    HackyViewPager viewPager;

    @BindView(R.id.fragmentDisplayPhoto_tvNumberImage)
    TextView tvNumberImage;
    @BindView(R.id.fragmentDisplayPhoto_imgAdd)
    ImageView imgAddFavorite;
    @BindView(R.id.fragmentDisplayPhoto_imgLove)
    ImageView imgLove;
    @BindView(R.id.fragmentDisplayPhoto_imgShare)
    ImageView imgShare;
    @BindView(R.id.actionbar_tvTitle)
    TextView tvTitle;

    /**
     * Optional; when it is null, the final favourite and love state is not reported anywhere.
     */
    private DisplayPhotoListener listener;

    /**
     * The model travels as a Serializable under the "photo" key, which initialize reads back.
     */
    public static DisplayPhotoFragment newInstance(DisplayPhotoModel model) {
        Bundle args = new Bundle();
        args.putSerializable("photo", model);

        DisplayPhotoFragment displayPhotoFragment = new DisplayPhotoFragment();
        displayPhotoFragment.setArguments(args);

        return displayPhotoFragment;
    }

    public void setListener(DisplayPhotoListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_display_photo, container, false);
        ButterKnife.bind(this, view);
        setupBackButton(view);
        // Paired with setting the tab back to VISIBLE in onDestroy, so the tab bar is hidden only
        // while this fragment lives.
        setVisibilityTab(View.GONE);
        initialize();
        return view;
    }

    /**
     * The page count shown after the slash in the counter. It is set when the adapter is filled,
     * in initialize or when the group detail arrives, and onPageSelected reads it.
     */
    private int currentSize = 0;

    private void initialize() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // A missing "photo" key falls back to an empty model, so the code below still has an
            // object to read.
            model = bundle.containsKey("photo") ? (DisplayPhotoModel) bundle.getSerializable("photo") : new DisplayPhotoModel();

            /*Change state favourate button*/
            imgAddFavorite.setImageResource(model.getFavorite() ? R.drawable.ic_favourited : R.drawable.ic_add);
            imgLove.setSelected(model.getLove());
            tvTitle.setText(model.getTitle());
            // An empty photo list leaves the pager without an adapter and the counter unchanged.
            if (model.getPhotos().size() > 0) {
                ImageModel imageModel = model.getPhotos().get(0);
                // The first photo's type picks the path: a "group" entry needs its photos fetched
                // from the server, while any other type uses the photos the model already holds.
                if (!imageModel.type.equalsIgnoreCase("group")) {
                    PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getActivity(), model.getPhotos(), model.getDescription(), model.typeDisplay);
                    viewPager.setAdapter(photoPagerAdapter);
                    viewPager.addOnPageChangeListener(onPageChangeListener);
                    viewPager.setCurrentItem(model.getCurrentPosition());
                    currentSize = model.getPhotos().size();
                    // The counter is 1-based. For example, current position 2 with 5 photos shows
                    // "3 / 5".
                    tvNumberImage.setText((model.getCurrentPosition() + 1) + " / " + (model.getPhotos() != null ? currentSize : 0));
                } else {
                    // The loading indicator stays up until onDataResponse dismisses it.
                    showLoading();
                    mApiClient.getInstagramFeedDetail(model.getIdVendor(), imageModel.id, getCustomer().getToken());
                }
            }

            // The three action buttons are hidden for Instagram display, whichever path filled the
            // pager.
            if (model.typeDisplay.equalsIgnoreCase("type_instagram")) {
                imgLove.setVisibility(View.GONE);
                imgAddFavorite.setVisibility(View.GONE);
                imgShare.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only page selection is handled. It rewrites the counter with the 1-based page and
     * currentSize; for example, selecting index 0 of 4 shows "1 / 4".
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            tvNumberImage.setText((position + 1) + " / " + currentSize);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // Codes match the request codes sent in onViewClicked.
        if (nCode == CodeRequest.ADD_FAVOURITE) {
            // The icon is derived from the model right after the model is set, which keeps the
            // model and the icon in step.
            model.setFavorite(true);
            imgAddFavorite.setImageResource(!model.getFavorite() ? R.drawable.ic_add : R.drawable.ic_favourited);
        } else if (nCode == CodeRequest.DELETE_FAVOURITE) {
            model.setFavorite(false);
            imgAddFavorite.setImageResource(!model.getFavorite() ? R.drawable.ic_add : R.drawable.ic_favourited);
        } else if (nCode == CodeRequest.ADD_LOVE) {
            // Every ADD_LOVE response flips the current selection and copies it into the model; no
            // server data is read, because the same request goes out whether the photo was loved
            // or not.
            imgLove.setSelected(!imgLove.isSelected());
            model.setLove(imgLove.isSelected());
        } else if (nData instanceof ResInstagramFeedDetailModel) {
            ResInstagramFeedDetailModel resModel = (ResInstagramFeedDetailModel) nData;
            PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getActivity(), resModel.photos, model.getDescription(), model.typeDisplay);
            viewPager.setAdapter(photoPagerAdapter);
            // The adapter is built with the model's description and then given the post's caption
            // in its place.
            photoPagerAdapter.description = resModel.infor.getCaption();
            viewPager.addOnPageChangeListener(onPageChangeListener);
            currentSize = resModel.photos.size();
            tvNumberImage.setText("1 / " + (resModel.photos != null ? currentSize : 0));
        }
        // This runs for every response code, including ones not handled above, so the loading
        // shown by any of this fragment's requests is closed.
        dismissLoading();
    }

    @OnClick({R.id.fragmentDisplayPhoto_imgAdd, R.id.fragmentDisplayPhoto_imgLove, R.id.fragmentDisplayPhoto_imgShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentDisplayPhoto_imgAdd:
                // The favourite state picks the request: a photo that is not yet a favourite is
                // added, otherwise it is deleted. The delete call takes the portfolio id as an
                // int.
                if (model != null) {
                    showLoading();
                    if (!model.getFavorite())
                        mApiClient.postAddFavourite(CodeRequest.ADD_FAVOURITE, model.getIdPortfolio(), getCustomer().getToken());
                    else
                        mApiClient.postDeleteFavourite(CodeRequest.DELETE_FAVOURITE, model.getIdPortfolio().intValue(), getCustomer().getToken());
                }
                break;
            case R.id.fragmentDisplayPhoto_imgLove:
                showLoading();
                // The same love request is sent in both directions; onDataResponse decides the new
                // state by toggling.
                mApiClient.postLovePortfolio(CodeRequest.ADD_LOVE, getCustomer().getToken(), model.getIdPortfolio());
                break;
            case R.id.fragmentDisplayPhoto_imgShare:
                // Shares the model's deep-link URL through MummyUtils.shareLink, with no server
                // request and no loading indicator.
                MummyUtils.shareLink(getActivity(), model.getUrlDeepLink());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setVisibilityTab(View.VISIBLE);
        if (listener != null)
            listener.onBackPhotoListener(model.getFavorite(), model.getLove());
    }
}
