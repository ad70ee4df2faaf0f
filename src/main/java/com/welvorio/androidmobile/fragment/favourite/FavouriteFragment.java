/*
 * Lists the customer's favourite vendors in a two-column grid, with a total count and an
 * empty-state panel, and lets the user remove one or open its portfolio. On view creation it
 * replays a stored login when no customer is held, or else fetches favourites at once. Every
 * result comes back through onDataResponse, which stores a login's customer and refetches,
 * replaces the list, or removes the pending item after a delete. data is the adapter's own list,
 * so it is changed in place before notifying, and currentAddFavourite carries the position from
 * delete request to response.
 */
package com.welvorio.androidmobile.fragment.favourite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.adapter.FavouriteAdapter;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.profile.ProfileFragment;
import com.welvorio.androidmobile.fragment.vendor.PortfolioFragment;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.interfaces.PortfolioFavoriteListener;
import com.welvorio.androidmobile.interfaces.VendorListener;
import com.welvorio.androidmobile.model.AllFavouriteModel;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.LoginModel;
import com.welvorio.androidmobile.model.LoginSocialModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.dialog.ConfirmDialog;
import com.welvorio.androidmobile.others.view.SpacesItemDecoration;
import com.welvorio.androidmobile.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class FavouriteFragment extends BaseFragment implements VendorListener{

    @BindView(R.id.fragmentFavourite_tvTotal)
    TextView tvTotal;

    @BindView(R.id.fragmentFavourite_rvFavourite)
    RecyclerView rvFavourite;

    @BindView(R.id.fragmentFavourite_llParentHaveData)
    LinearLayout llParentHaveData;

    @BindView(R.id.fragmentFavourite_llParentEmpty)
    LinearLayout llParentNoData;

    private FavouriteAdapter adapter;
    /**
     * Shared with the adapter. Replacing this reference instead of changing it in place would
     * leave the grid showing the old list.
     */
    private List<VendorModel> data = new ArrayList<>();
    private PortfolioFavoriteListener listener;
    /**
     * Position of the favourite whose deletion awaits a response. It stays -1 until a delete is
     * first confirmed.
     */
    private int currentAddFavourite = -1;

    public void setOnBackListener(PortfolioFavoriteListener listener){
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        ButterKnife.bind(this, view);
        initialize();
        // A missing customer or an id of 0 means no session in memory. In that case a stored login
        // is tried first, and favourites are fetched once it answers.
        if (getCustomer() == null || getCustomer().id == 0){
            handleAutoLogin();
        } else {
            getData();
        }
        // When nested in ProfileFragment, it calls the parent's handlePush each time its view is
        // created.
        if (getParentFragment() instanceof ProfileFragment){
            ((ProfileFragment) getParentFragment()).handlePush();
        }
        return view;
    }

    /**
     * The saved login type picks the request. "normal" replays the stored email and password, and
     * "social" replays the stored social id and flag with an empty name and email. Any other value
     * fetches favourites without logging in.
     */
    private void handleAutoLogin() {
        showLoading();
        String typeLogin = SharedPrefUtils.getString(getActivity(), "type_login");
        switch (typeLogin){
            case "normal":
                mApiClient.postLogin(CodeRequest.LOGIN, SharedPrefUtils.getString(getActivity(), "email"),
                        SharedPrefUtils.getString(getActivity(), "pass"));
                break;
            case "social":
                mApiClient.postLoginSocial(CodeRequest.LOGIN_SOCIAL, SharedPrefUtils.getString(getActivity(), "id_social"), "", "",
                        SharedPrefUtils.getBoolean(getActivity(), "login_facebook"));
                break;
            default:
                getData();
                break;
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // After either kind of login, the returned customer is stored on the application before
        // favourites are fetched.
        if (nData instanceof LoginModel){
            BaseApplication application = (BaseApplication) getActivity().getApplication();
            application.setCustomer(((LoginModel)nData).customer);
            getData();
        } else if (nData instanceof LoginSocialModel){
            BaseApplication application = (BaseApplication) getActivity().getApplication();
            application.setCustomer(((LoginSocialModel)nData).customer);
            getData();
        }
        // This is not chained to the login branches with else, but a response is a single model,
        // so only one of those branches applies.
        if (nData instanceof AllFavouriteModel){
            AllFavouriteModel item = (AllFavouriteModel) nData;
            // The parent profile header is refreshed from the customer returned alongside the
            // favourites.
            if (item.customer != null && getParentFragment() instanceof ProfileFragment){
                ((ProfileFragment) getParentFragment()).setInformation(item.customer.getName(), item.customer.getPhoto());
            }
            llParentHaveData.setVisibility(View.VISIBLE);
            data.clear();
            // Cleared and refilled in place because the adapter holds this same list.
            data.addAll(item.vendors);
            adapter.notifyDataSetChanged();
        }
        else if (nData instanceof BodyMessageModel){
            // Removes the pending row only when its position is still inside the list. For
            // example, with 3 items and position 2, the last item is removed and the grid animates
            // that single removal.
            if (currentAddFavourite < data.size()){
                data.remove(currentAddFavourite);
                adapter.notifyItemRemoved(currentAddFavourite);
            }
        }

        // Visibility and the count are recomputed after every response, so a list emptied by a
        // delete shows the empty panel and "Total (0)".
        llParentHaveData.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        llParentNoData.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
        tvTotal.setText("Total (" + data.size() + ")");
        dismissLoading();
    }

    private void getData() {
        showLoading();
        // Sends an empty token when no customer is held.
        mApiClient.getAllFavourite(getCustomer() != null ? getCustomer().getToken() : "");
    }

    private void initialize() {
        adapter = new FavouriteAdapter(data);
        adapter.setOnItemClickListener(this);
        // Two columns, with a fixed pixel gap added between cells by the item decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._10dp);
        rvFavourite.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        rvFavourite.setLayoutManager(layoutManager);
        // Nested scrolling is off so the grid scrolls with its scrolling parent rather than on its
        // own.
        rvFavourite.setNestedScrollingEnabled(false);
        rvFavourite.setAdapter(adapter);
    }

    @Override
    public void onAddRemoveClick(int position) {
        // Deletion happens only after confirmation. The position is recorded on confirm so the
        // delete response removes that same row, and a customer is expected to be held because its
        // token is read directly.
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.delete_favourite),
                getString(R.string.confirm_delete_my_vendor));
        confirmDialog.setOnItemClickListener(new DialogListener() {
            @Override
            public void onConfirmClicked() {
                confirmDialog.dismiss();
                currentAddFavourite = position;
                VendorModel item = data.get(position);
                showLoading();
                mApiClient.postDeleteFavourite(item.getId(), getCustomer().getToken());
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        // When the opened portfolio reports back, favourites are refetched whatever the flag says,
        // since the vendor may have been unfavourited there.
        final VendorModel item = data.get(position);
        PortfolioFragment fragment = PortfolioFragment.newInstance(item.getId());
        fragment.setOnBackListener(new PortfolioFavoriteListener() {
            @Override
            public void onBackClick(boolean isFavorite) {
                getData();
            }
        });
        addFragment(fragment, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.fragmentFavourite_frmBrowseNow})
    public void onClicked(View view){
        switch (view.getId()){
            case R.id.fragmentFavourite_frmBrowseNow:
                // Only a MainActivity host can switch tabs, and it selects tab 0. With any other
                // host the click does nothing.
                if (getActivity() instanceof MainActivity){
                    ((MainActivity)getActivity()).setCurrentTab(0);
                }
                break;
        }
    }

}
