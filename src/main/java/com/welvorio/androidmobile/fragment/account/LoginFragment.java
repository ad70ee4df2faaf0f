/*
 * Runs the login screen by checking the typed input, sending login, forgot-password or
 * social-login requests through mApiClient, and handling each reply in onDataResponse according to
 * the model type that comes back. Facebook results reach the callback registered in setupFacebook,
 * and Google results arrive through onActivityResult. loginSocial stores the social id, name and
 * provider in fields before its request, because the reply later needs them either to save the
 * session or to open RegisterFragment. A finished login writes the login type and credentials to
 * shared preferences, sets the customer on the application, starts home and finishes the activity.
 */
package com.welvorio.androidmobile.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.activity.AccountActivity;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.model.CustomerModel;
import com.welvorio.androidmobile.model.ForgotPasswordModel;
import com.welvorio.androidmobile.model.LoginModel;
import com.welvorio.androidmobile.model.LoginSocialModel;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.constant.Constant;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.welvorio.androidmobile.utils.SharedPrefUtils;
import com.welvorio.androidmobile.utils.StartActivityUtils;

import java.util.Arrays;

/**
 * Login with e-mail and password, or with a Facebook or Google account. A social account the
 * server has no e-mail for yet goes on to RegisterFragment to finish the sign-up.
 */
public class LoginFragment extends BaseFragment {

    /**
     * onActivityResult compares against this code to pick out the Google sign-in result from all
     * other results it receives.
     */
    private static final int CODE_REQUEST_GOOGLE = 9001;

    @BindView(R.id.fragmentLogin_edtEmail)
    EditText edtEmail;

    @BindView(R.id.fragmentLogin_edtPassword)
    EditText edtPassword;

    /**
     * This is created in setupFacebook during onCreateView, and onActivityResult uses it for every
     * result, so it must exist before any result can arrive.
     */
    private CallbackManager callbackManager;
    /**
     * These are set in loginSocial and read only in onDataResponse when a LoginSocialModel comes
     * back; a second social login started before that reply replaces them.
     */
    private String idSocial, nameSocial;
    private boolean isFacebook;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        KeyboardUtils.setupUI(view, getActivity());
        setupFacebook();
        return view;
    }

    @OnClick({R.id.fragmentLogin_btnLogin, R.id.fragmentLogin_tvForgotPassword,
            R.id.fragmentLogin_tvCreateAccount, R.id.fragmentLogin_btnFacebook,
            R.id.fragmentLogin_btnGoogle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragmentLogin_btnLogin:
                // On bad input, checkValidInput has already shown an alert and returns false, so
                // no loading dialog or request is started.
                if (checkValidInput()) {
                    showLoading();
                    mApiClient.postLogin(CodeRequest.LOGIN, edtEmail.getText().toString(),
                            edtPassword.getText().toString());
                }
                break;
            case R.id.fragmentLogin_tvForgotPassword:
                // Only the e-mail is checked here, so a request for a new password goes out even
                // when the password field is empty.
                if (checkValidEmail()) {
                    showLoading();
                    mApiClient.postForgotPassword(edtEmail.getText().toString());
                }
                break;
            case R.id.fragmentLogin_tvCreateAccount:
                addFragment(new RegisterFragment(), true);
                break;
            case R.id.fragmentLogin_btnFacebook:
                // The outcome comes back through onActivityResult to callbackManager, which then
                // calls the callback registered in setupFacebook.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                break;
            case R.id.fragmentLogin_btnGoogle:
                // requestEmail is what allows account.getEmail() in onActivityResult to carry an
                // address.
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().build();
                // Started from the activity: AccountActivity hands the result back here.
                getActivity().startActivityForResult(GoogleSignIn.getClient(getActivity(), options).getSignInIntent(),
                        CODE_REQUEST_GOOGLE);
                break;
        }
    }

    private void setupFacebook() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook path sends only the user id, with an empty name and e-mail. The
                // server's reply therefore decides whether the sign-up must be finished in
                // RegisterFragment.
                loginSocial(loginResult.getAccessToken().getUserId(), "", "", true);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                MummyUtils.showAlert(getActivity(), getString(R.string.error), error.getMessage(), null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, so the Facebook login result reaches its callback; the Google
        // result is picked out by its request code below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_GOOGLE) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);
                // Unlike the Facebook path, the Google path sends the id, display name and e-mail
                // together.
                loginSocial(account.getId(), account.getDisplayName(), account.getEmail(), false);
            } catch (ApiException e) {
                // Sign-in cancelled or failed: the user stays on this screen.
                e.printStackTrace();
            }
        }
    }

    /**
     * The arguments are kept in fields because onDataResponse receives only the reply model and
     * needs them again there.
     */
    private void loginSocial(String id, String name, String email, boolean isFacebook) {
        idSocial = id;
        nameSocial = name;
        this.isFacebook = isFacebook;
        showLoading();
        mApiClient.postLoginSocial(CodeRequest.LOGIN_SOCIAL, id, name, email, isFacebook);
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // The dialog is dismissed first for every reply, including a model that matches none of
        // the branches below.
        dismissLoading();
        if (nData instanceof LoginModel) {
            // The plain password is stored: postLogin hashes it again on each auto-login.
            SharedPrefUtils.putString(getActivity(), Constant.TYPE_LOGIN, Constant.LOGIN_NORMAL);
            SharedPrefUtils.putString(getActivity(), Constant.EMAIL, edtEmail.getText().toString());
            SharedPrefUtils.putString(getActivity(), Constant.PASSWORD, edtPassword.getText().toString());
            toHome(((LoginModel) nData).customer);
        } else if (nData instanceof LoginSocialModel) {
            CustomerModel customer = ((LoginSocialModel) nData).customer;
            // Example: after a Facebook login, which sends an empty e-mail, a customer with an
            // empty e-mail opens RegisterFragment with the id, an empty name and isFacebook set to
            // true.
            if (customer == null || TextUtils.isEmpty(customer.getEmail())) {
                // The server has no e-mail for this account yet: the sign-up is finished there.
                addFragment(RegisterFragment.newInstance(idSocial, nameSocial, isFacebook), true);
            } else {
                // Here the login type, the social id and the provider flag go into shared
                // preferences instead of an e-mail and password.
                SharedPrefUtils.putString(getActivity(), Constant.TYPE_LOGIN, Constant.LOGIN_SOCIAL);
                SharedPrefUtils.putString(getActivity(), Constant.ID_SOCIAL, idSocial);
                SharedPrefUtils.putBoolean(getActivity(), Constant.IS_LOGIN_FACEBOOK, isFacebook);
                toHome(customer);
            }
        } else if (nData instanceof ForgotPasswordModel) {
            MummyUtils.showAlert(getActivity(), getString(R.string.success), ((ForgotPasswordModel) nData).message, null);
        }
    }

    /**
     * The cast below expects the host to be AccountActivity, whose deepLink is handed on to home.
     * The customer is set on the application before home is started, and finish() takes the login
     * screen off the back stack.
     */
    private void toHome(CustomerModel customer) {
        ((BaseApplication) getActivity().getApplication()).setCustomer(customer);
        StartActivityUtils.toHome(getActivity(), ((AccountActivity) getActivity()).deepLink);
        getActivity().finish();
    }

    /**
     * The e-mail check shared by login and forgot password; "" when the e-mail is fine.
     */
    private String checkEmail() {
        // The empty check comes first, so an empty field shows the "input e-mail" message rather
        // than the format error.
        if (TextUtils.isEmpty(edtEmail.getText())) {
            return getString(R.string.screens_error_input_email);
        } else if (!MummyUtils.isValidEmail(edtEmail.getText().toString())) {
            return getString(R.string.error_format_email);
        }
        return "";
    }

    private boolean checkValidEmail() {
        return showError(checkEmail());
    }

    public boolean checkValidInput() {
        // The password is checked only when the e-mail passes, so only one alert appears. For
        // example, a badly formed e-mail with an empty password shows only the format error.
        String strError = checkEmail();
        if (TextUtils.isEmpty(strError) && TextUtils.isEmpty(edtPassword.getText())) {
            strError = getString(R.string.screens_error_input_password);
        }
        return showError(strError);
    }

    private boolean showError(String strError) {
        // An empty string means no error: the method returns true without showing anything.
        if (TextUtils.isEmpty(strError)) {
            return true;
        }
        MummyUtils.showAlert(getActivity(), getString(R.string.error), strError, null);
        return false;
    }
}
