/*
 * Shows the signed-in customer's name, email, phone number, notification toggles and a horizontal
 * row of children, all loaded by one profile request. initialize fills the views from fields that
 * keep the last loaded values, then getData asks the server again. onDataResponse stores the new
 * values and refreshes the views. Each edit icon except the password one opens a detail fragment
 * given onResultFragmentListener, so a saved change there reloads the profile. The name and photo
 * are also handed to a ProfileFragment parent when there is one.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.ChildrenAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.OnResultFragmentListener;
import com.welvorio.androidmobile.model.ChildrenModel;
import com.welvorio.androidmobile.model.CustomerModel;
import com.welvorio.androidmobile.model.GetProfileMyAccountModel;
import com.welvorio.androidmobile.utils.KeyboardUtils;

import java.util.ArrayList;

public class MyAccountFragment extends BaseFragment {

    /**
     * Request code that makes onActivityResult reload the profile.
     */
    public static final int CODE_REQUEST_DETAIL = 1;
    @BindView(R.id.fragmentMyAccount_tvName)
    TextView tvName;
    @BindView(R.id.fragmentMyAccount_tvEmail)
    TextView tvEmail;
    @BindView(R.id.fragmentMyAccount_tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.fragmentMyAccount_tvPassword)
    TextView tvPassword;
    @BindView(R.id.fragmentMyAccount_svAccountDetail)
    NestedScrollView svAccountDetail;
    @BindView(R.id.fragmentMyAccount_imgEditPassword)
    ImageView imgEditPassword;
    @BindView(R.id.fragmentMyAccount_rvChildrenDetails)
    RecyclerView rvChildrenDetails;
    @BindView(R.id.fragmentMyAccount_llContainer)
    LinearLayout llContainer;
    @BindView(R.id.fragmentNotifications_btnReplyMessage)
    ToggleButton btnReplyMessage;
    @BindView(R.id.fragmentNotifications_btnReplyReview)
    ToggleButton btnReplyReview;

    private ChildrenAdapter adapter;
    private ArrayList<ChildrenModel> data = new ArrayList<>();
    /**
     * Last profile response with a non-null customer; initialize refills the children list from
     * it.
     */
    private GetProfileMyAccountModel accountModel = new GetProfileMyAccountModel();

    /**
     * Null until a profile response with a customer arrives; the toggles and the notification
     * editor read it.
     */
    private CustomerModel customer;

    //Personal Information
    private String name = "";
    private String email = "";
    private String phoneNumber = "";

    public MyAccountFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_account, container, false);
        ButterKnife.bind(this, view);
        KeyboardUtils.setupUI(view, getActivity());
        initialize();
        if (getParentFragment() instanceof ProfileFragment) {
            ((ProfileFragment) getParentFragment()).handlePush();
        }
        return view;
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof GetProfileMyAccountModel) {
            GetProfileMyAccountModel item = (GetProfileMyAccountModel) nData;
            // A response without a customer keeps all earlier values, though the texts below are
            // still set again from the stored fields.
            if (item.customer != null) {
                accountModel = item;
                customer = item.customer;
                name = item.customer.getName();
                email = item.customer.getEmail();
                phoneNumber = item.customer.getStringPhoneNumber();
                imgEditPassword.setVisibility(item.customer.isPassword() ? View.VISIBLE : View.GONE);

                // The adapter holds this same list, so the list is cleared and refilled rather
                // than replaced.
                data.clear();
                data.addAll(item.childrens);
                adapter.notifyDataSetChanged();


                if (getParentFragment() instanceof ProfileFragment) {
                    ((ProfileFragment) getParentFragment()).setInformation(item.customer.getName(), item.customer.getPhoto());
                }
            }
        }
        tvName.setText(name);
        tvEmail.setText(email);
        tvPhoneNumber.setText(phoneNumber);
        // Until a customer has loaded, the details and their edit icons stay hidden.
        if (customer != null) {
            svAccountDetail.setVisibility(View.VISIBLE);
            // A toggle is on only when its setting string equals "1".
            btnReplyMessage.setChecked(customer.getSettingMyMessage().equals("1") ? true : false);
            btnReplyReview.setChecked(customer.getSettingMyReview().equals("1") ? true : false);
        }
        // Runs on every response, matching the showLoading in getData.
        dismissLoading();
    }

    private void initialize() {
        // Shows the values from the last load at once, so a recreated view is not blank while the
        // new request runs.
        tvName.setText(name);
        tvEmail.setText(email);
        tvPhoneNumber.setText(phoneNumber);

        // When isCreated is false the detail section starts hidden; onDataResponse shows it once a
        // customer is known.
        if (!isCreated) {
            svAccountDetail.setVisibility(View.GONE);
        }
        adapter = new ChildrenAdapter(data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvChildrenDetails.setNestedScrollingEnabled(false);
        rvChildrenDetails.setLayoutManager(layoutManager);
        data.clear();
        data.addAll(accountModel.childrens);
        rvChildrenDetails.setAdapter(adapter);
        // Each view creation starts a fresh profile request.
        getData();
    }

    private void getData() {
        showLoading();
        mApiClient.getProfileMyAccount(getCustomer().getToken());
    }


    /**
     * Shared by every edit screen opened here; ChildrenDetailsFragment calls it from onDestroy
     * only after a successful save.
     */
    OnResultFragmentListener onResultFragmentListener = new OnResultFragmentListener() {
        @Override
        public void onResultListener() {
            getData();
        }
    };

    @OnClick({R.id.fragmentMyAccount_imgEditAccount, R.id.fragmentMyAccount_imgEditNotify
            , R.id.fragmentMyAccount_imgEditPassword, R.id.fragmentMyAccount_imgEditChildren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentMyAccount_imgEditAccount:
                AccountDetailsFragment fragment = AccountDetailsFragment.newInstance(customer);
                fragment.setResultFragmentListener(onResultFragmentListener);
                addFragment(fragment, true);
                break;
            case R.id.fragmentMyAccount_imgEditChildren:
                ChildrenDetailsFragment childrenDetailsFragment =
                        ChildrenDetailsFragment.newInstance(data);
                childrenDetailsFragment.setResultFragmentListener(onResultFragmentListener);
                addFragment(childrenDetailsFragment, true);
                break;
            case R.id.fragmentMyAccount_imgEditNotify:
                NotificationsFragment notificationsFragment = NotificationsFragment.newInstance(customer.getSettingMyMessage(), customer.getSettingMyReview());
                notificationsFragment.setResultFragmentListener(onResultFragmentListener);
                addFragment(notificationsFragment, true);
                break;
            case R.id.fragmentMyAccount_imgEditPassword:
                // The password screen gets no result listener, so a password change does not
                // trigger a reload.
                addFragment(new ChangePasswordFragment(), true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored.
        switch (requestCode) {
            //add success child on detail fragment
            case CODE_REQUEST_DETAIL:
                getData();
        }
    }
}
