/*
 * Shows a vendor's Instagram feed as a three-column grid that loads one page at a time. initialize
 * reads the vendor id and title from the arguments, sets up the adapter, grid and scroll listener,
 * then requests page 1. Each response appends its photos and records the page count. Scrolling to
 * the end asks for the next page while no request is pending. Tapping a photo opens
 * DisplayPhotoFragment for that one photo in Instagram display mode.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.PhotosAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.DisplayPhotoModel;
import com.welvorio.androidmobile.model.ImageModel;
import com.welvorio.androidmobile.model.ResListPhotoInstagramModel;
import com.welvorio.androidmobile.others.view.SpacesItemDecorationGribview;

import java.util.ArrayList;
import java.util.List;

public class PhotosListFragment extends BaseFragment implements ItemListener {

    private int idVendor;
    private String title;

    @BindView(R.id.fragPhotosList_rvResult)
    RecyclerView rvResult;

    /**
     * The adapter holds this same list, and responses append to it in place before notifying the
     * inserted range, so the list must not be replaced.
     */
    private List<ImageModel> data = new ArrayList<>();
    private PhotosAdapter adapter;
    private GridLayoutManager layoutManager;

    /**
     * page is the last page requested, starting at 1. loading blocks further requests until a feed
     * response arrives. maxPage comes from each response and stays 0 until the first one arrives,
     * so no extra page is requested before then.
     */
    private int page;
    private boolean loading;
    private int maxPage;

    public static PhotosListFragment newInstance(int idVendor, String titleVendor) {
        Bundle args = new Bundle();
        args.putInt("vendor_id", idVendor);
        args.putString("title", titleVendor);

        PhotosListFragment fragment = new PhotosListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos_list, container, false);
        ButterKnife.bind(this, view);
        setupBackButton(view);
        initialize();
        // The screen title is the fixed feed label; the vendor title is only passed on to the
        // photo view.
        setTitle(view, getString(R.string.instagram_feed));
        return view;
    }

    private void initialize() {

        page = 1;

        if (getArguments() != null) {
            // Missing arguments fall back to vendor id 0 and an empty title.
            idVendor = getArguments().containsKey("vendor_id") ? getArguments().getInt("vendor_id") : 0;
            title = getArguments().containsKey("title") ? getArguments().getString("title") : "";
        }

        adapter = new PhotosAdapter(data);
        adapter.setOnItemListener(this);

        //set LayoutManager
        layoutManager = new GridLayoutManager(getActivity(), 3);

        //set divide item
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._4dp);
        // The spacing decoration is given the same column count as the grid manager (3), so the
        // two must change together.
        rvResult.addItemDecoration(new SpacesItemDecorationGribview(spacingInPixels, 3));

        rvResult.setLayoutManager(layoutManager);
        rvResult.addOnScrollListener(onScrollListener);
        rvResult.setAdapter(adapter);

        getData();
    }

    private void getData() {
        showLoading();
        mApiClient.getInstagramFeed(getCustomer().getToken(), page, idVendor);
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // Only feed-list responses change the data, while dismissLoading runs for any code.
        if (nData instanceof ResListPhotoInstagramModel) {
            ResListPhotoInstagramModel item = (ResListPhotoInstagramModel) nData;
            // For example, with 12 photos shown and 12 more arriving, positions 12 to 23 are
            // reported as inserted, so existing cells are not rebound.
            int positionStart = data.size();
            data.addAll(item.photos);
            maxPage = item.maxPage;
            loading = false;
            adapter.notifyItemRangeInserted(positionStart, item.photos.size());
        }
        dismissLoading();

    }

    /**
     * On each scroll, once the first visible index plus the visible count reaches the total, the
     * next page is requested if none is pending and pages remain. For example, with 24 items,
     * first visible 15 and 9 visible, 24 >= 24 requests page 2 when maxPage is at least 2.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        int visibleItemCount;
        int totalItemCount;
        int pastVisibleItems;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                if (!loading && page < maxPage) {
                    page += 1;
                    getData();
                    // The flag stays set until onDataResponse clears it when the next feed
                    // response arrives.
                    loading = true;
                }
            }
        }
    };

    @Override
    public void onItemClicked(int position) {
        // Builds a model holding a single photo rather than the whole list. If that photo's type
        // is "group", DisplayPhotoFragment then fetches the post detail using the vendor id set
        // here.
        ImageModel item = data.get(position);
        DisplayPhotoModel displayPhotoModel = new DisplayPhotoModel();
        displayPhotoModel.typeDisplay = "type_instagram";
        displayPhotoModel.setIdVendor(idVendor);
        displayPhotoModel.setSinglePhotos(item);
        displayPhotoModel.setTitle(title);

        DisplayPhotoFragment photoFragment = DisplayPhotoFragment.newInstance(displayPhotoModel);
        addFragment(photoFragment, true);
    }
}
