/*
 * Shows a vertically scrolling list of link entries fetched for the current customer, with
 * pull-to-refresh. onCreateView binds the views, points the adapter at the shared data list and
 * starts a fetch only when isCreated is false. Each GetMLinkModel reply replaces the list
 * contents, and every reply stops both loading indicators. Tapping an entry opens a web view on
 * that entry's URL, and the search icon pushes the search screen.
 */
package com.welvorio.androidmobile.fragment.link;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.LinkAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.home.SearchFragment;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.GetMLinkModel;
import com.welvorio.androidmobile.model.LinkModel;
import com.welvorio.androidmobile.others.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LinkFragment extends BaseFragment implements ItemListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fragmentLink_rvLink)
    RecyclerView rvLink;

    @BindView(R.id.fragmentLink_srRefresh)
    SwipeRefreshLayout srRefresh;

    private Unbinder unbind;
    private LinkAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place; assigning a new
     * list would leave the adapter drawing the old one.
     */
    private List<LinkModel> data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link, container, false);
        unbind = ButterKnife.bind(this, view);

        setTitle(view, getString(R.string.manaize).toUpperCase());
        setupHomeButton(view);
        setupRecyclerView();
        srRefresh.setOnRefreshListener(this);

        // When isCreated is true and the view is rebuilt, the rows already held in data are shown
        // again without a new request.
        if (!isCreated) {
            showLoading();
            getData();
        }

        return view;
    }

    private void getData() {
        mApiClient.getMLink(getCustomer().getToken());
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // Other reply types skip the list update but still reach the code below that stops the
        // spinners.
        if (nData instanceof GetMLinkModel) {
            data.clear();
            GetMLinkModel item = (GetMLinkModel) nData;
            data.addAll(item.images);
            adapter.notifyDataSetChanged();
        }

        dismissLoading();
        // ButterKnife sets this field to null after onDestroyView, so a reply arriving once the
        // view is gone must not touch it.
        if (srRefresh != null) {
            srRefresh.setRefreshing(false);
        }
    }

    private void setupRecyclerView() {
        // Runs before any fetch so the adapter exists when onDataResponse calls
        // notifyDataSetChanged.
        adapter = new LinkAdapter(data);
        adapter.setOnItemListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._14dp);
        rvLink.addItemDecoration(new SpacesItemDecoration(1, spacingInPixels));
        rvLink.setLayoutManager(layoutManager);
        rvLink.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; rvLink and srRefresh are null after this.
        unbind.unbind();
    }

    @OnClick(R.id.actionbar_imgSearch)
    public void onViewClicked() {
        addFragment(new SearchFragment(), true);
    }

    @Override
    public void onItemClicked(int position) {
        // position indexes data directly, which matches the adapter rows because the adapter wraps
        // this same list.
        addFragment(WebViewFragment.newInstance(data.get(position).getUrl(), getString(R.string.manaize).toUpperCase()), true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the initial fetch; onDataResponse turns the refresh spinner off.
        getData();
    }
}
