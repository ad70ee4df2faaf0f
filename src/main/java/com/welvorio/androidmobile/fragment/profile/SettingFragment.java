/*
 * Shows the settings screen and turns each row tap into one action. Four rows open a
 * WebViewFragment for a fixed page type, and the log-out row sends a logout request to the server.
 * The reply arrives later in onDataResponse, which always hides the loading indicator. Only a
 * BodyMessageModel reply clears the local session and moves to the account screen; any other reply
 * leaves the user logged in.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.others.enums.TypeWebViewEnum;
import com.welvorio.androidmobile.utils.SharedPrefUtils;
import com.welvorio.androidmobile.utils.StartActivityUtils;

/**
 * Settings opened from the profile: the about, contact, terms and privacy pages, and log out.
 */
public class SettingFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must follow inflation, since ButterKnife attaches the row listeners to this view
        // tree.
        ButterKnife.bind(this, view);
        // The title string is upper-cased at runtime, so the resource itself can be in any case.
        setTitle(view, getString(R.string.screens_settings).toUpperCase());
        setupBackButton(view);
        return view;
    }

    @OnClick({R.id.fragmentSetting_tvAbout, R.id.fragmentSetting_tvContact,
            R.id.fragmentSetting_tvTermsAndConditions, R.id.fragmentSetting_tvPrivacyPolicy,
            R.id.fragmentSetting_tvLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragmentSetting_tvAbout:
                // Each page row differs only in the enum passed, and WebViewFragment uses that
                // enum to pick which server request to send.
                addFragment(WebViewFragment.newInstance(TypeWebViewEnum.ABOUT), true);
                break;
            case R.id.fragmentSetting_tvContact:
                addFragment(WebViewFragment.newInstance(TypeWebViewEnum.CONTACT), true);
                break;
            case R.id.fragmentSetting_tvTermsAndConditions:
                addFragment(WebViewFragment.newInstance(TypeWebViewEnum.TERMS_AND_CONDITIONS), true);
                break;
            case R.id.fragmentSetting_tvPrivacyPolicy:
                addFragment(WebViewFragment.newInstance(TypeWebViewEnum.PRIVACY_POLICY), true);
                break;
            case R.id.fragmentSetting_tvLogout:
                // The indicator stays up until onDataResponse dismisses it.
                showLoading();
                // With no customer in memory, the request is still sent, with an empty token.
                mApiClient.getLogout(getCustomer() != null ? getCustomer().getToken() : "");
                break;
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // Dismissed for every reply type, before the check, so a non-matching reply still hides
        // the indicator.
        dismissLoading();
        if (nData instanceof BodyMessageModel) {
            // The session ends on the device too: stored login, the customer in memory, and every
            // screen of the home activity.
            SharedPrefUtils.removeLogout(getActivity());
            ((BaseApplication) getActivity().getApplication()).setCustomer(null);
            // The activity is finished after the account screen is started, so back cannot return
            // to the logged-out settings.
            StartActivityUtils.toAccount(getActivity());
            getActivity().finish();
        }
    }
}
