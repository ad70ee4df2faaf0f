/*
 * Collects a name, email, password and terms acceptance to create an account. When it is opened
 * with a social id, it instead completes a social sign-in and hides the password fields.
 * newInstance packs the id, name and typeFacebook flag into the arguments, and onCreateView reads
 * them back through getBundle before setupUI adjusts the form, so that order must hold. The
 * create-account tap runs checkValidInput, and only on success does handleCreateAccount show
 * loading and call the API client. onDataResponse then moves to email verification, or stores the
 * social session and opens home.
 */
package com.welvorio.androidmobile.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.activity.AccountActivity;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.model.LoginSocialModel;
import com.welvorio.androidmobile.model.RegisterModel;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.constant.Constant;
import com.welvorio.androidmobile.others.enums.TypeWebViewEnum;
import com.welvorio.androidmobile.others.view.TextViewLinkHandler;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.welvorio.androidmobile.utils.SharedPrefUtils;
import com.welvorio.androidmobile.utils.StartActivityUtils;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.fragmentRegister_edtName)
    EditText edtName;

    @BindView(R.id.fragmentRegister_edtEmail)
    EditText edtEmail;

    @BindView(R.id.fragmentRegister_edtPassword)
    EditText edtPassword;

    @BindView(R.id.fragmentRegister_edtConfirmPass)
    EditText edtConfirmPass;

    @BindView(R.id.fragmentRegister_cbTermAndCondition)
    CheckBox cbTermAndCondition;

    @BindView(R.id.fragmentRegister_tvTermAndCondition)
    TextView tvTermAndCondition;

    private static final String ID = "id";
    private static final String NAME = "name";
    /**
     * The argument key for the social flag is the string "type", so anything reading these
     * arguments directly must use that key.
     */
    private static final String LOGIN_FACEBOOK = "type";

    /**
     * Social account id. When it is empty or null the fragment does a normal registration, and
     * this one test decides which fields are shown, which checks run and which request is sent.
     */
    private String id;
    private String name;
    private boolean typeFacebook;

    /**
     * Passing an empty id gives the normal registration form, and a non-empty id switches the
     * fragment to social completion.
     */
    public static RegisterFragment newInstance(String id, String name, boolean typeFacebook){
        Bundle args = new Bundle();
        args.putString(ID, id);
        args.putString(NAME, name);
        args.putBoolean(LOGIN_FACEBOOK, typeFacebook);
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.setArguments(args);
        return registerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        KeyboardUtils.setupUI(view, getActivity());
        setupBackButton(view);
        // getBundle has to run before setupUI, because setupUI reads id and name.
        getBundle();
        setupUI();
        return view;
    }

    @OnClick({R.id.fragmentRegister_frmCreateAccount, R.id.fragmentRegister_tvLogin})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fragmentRegister_frmCreateAccount:
                if (checkValidInput()){
                    handleCreateAccount();
                }
                break;
            case R.id.fragmentRegister_tvLogin:
                getActivity().onBackPressed();
                break;
        }
    }

    private void setupUI() {
        // A social id means no password is needed, so both password fields are hidden.
        // checkValidInput skips their length and match checks for the same reason.
        if (!TextUtils.isEmpty(id)){
            edtPassword.setVisibility(View.GONE);
            edtConfirmPass.setVisibility(View.GONE);
        }
        edtName.setText(name);
        // Any link tapped in the terms text opens the terms page in a web view, whatever URL the
        // link carries, and pushes it onto the back stack.
        tvTermAndCondition.setMovementMethod(new TextViewLinkHandler() {
            @Override
            public void onLinkClick(String url) {
                addFragment(WebViewFragment.newInstance(TypeWebViewEnum.TERMS_AND_CONDITIONS), true);
            }
        });
    }

    /**
     * Missing keys fall back to empty strings and false. With no arguments at all, the fields keep
     * their defaults of null, null and false.
     */
    public void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.containsKey(ID) ? bundle.getString(ID) : "";
            name = bundle.containsKey(NAME) ? bundle.getString(NAME) : "";
            typeFacebook = bundle.containsKey(LOGIN_FACEBOOK) && bundle.getBoolean(LOGIN_FACEBOOK);
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // A plain registration result leads to the verification screen, which is handed the email
        // still typed in the form.
        if (nData instanceof RegisterModel) {
            addFragment(VerifyEmailFragment.newInstance(edtEmail.getText().toString()), true);
        } else if (nData instanceof LoginSocialModel){
            ((BaseApplication) getActivity().getApplication()).setCustomer(((LoginSocialModel) nData).customer);
            // Saves the login kind, social id and flag so the session can be restored later. It
            // then opens home with the host's deepLink and closes the activity, which assumes the
            // host is an AccountActivity.
            SharedPrefUtils.putString(getActivity(), Constant.TYPE_LOGIN, Constant.LOGIN_SOCIAL);
            SharedPrefUtils.putString(getActivity(), Constant.ID_SOCIAL, id);
            SharedPrefUtils.putBoolean(getActivity(), Constant.IS_LOGIN_FACEBOOK, typeFacebook);
            StartActivityUtils.toHome(getActivity(), ((AccountActivity)getActivity()).deepLink);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            getActivity().finish();
        }
        // Loading is dismissed for every response, including types that neither branch handles.
        dismissLoading();
    }

    /**
     * Checks run in a fixed order and only the first failure is shown in an alert, and the method
     * returns true only when no message was set. For example, name "Ann", a valid email and
     * password "abcdefgh" pass the length check but fail the pattern check below.
     */
    public boolean checkValidInput(){
        String strError = "";
        if (TextUtils.isEmpty(edtName.getText())){
            strError = getString(R.string.error_input_name);
        } else if (!MummyUtils.isValidEmail(edtEmail.getText().toString())){
            strError = getString(R.string.error_format_email);
        } else if (edtPassword.getText().length() < 8 && TextUtils.isEmpty(id)){
            strError = getString(R.string.error_length_password);
        } else if (edtPassword.getText().length() >= 8 &&
                !edtPassword.getText().toString().matches("^(?=.*[a-zA-Z(!@#$%^&*)])(?=.*[0-9])[a-zA-Z0-9(!@#$%^&*)]+$")){
            strError = getString(R.string.error_length_password);
        } else if (!edtPassword.getText().toString().equals(edtConfirmPass.getText().toString()) && TextUtils.isEmpty(id)){
            strError = getString(R.string.error_confirm_password);
        } else if (!cbTermAndCondition.isChecked()){
            strError = getString(R.string.error_not_agree_terms);
        }

        boolean isValid = true;

        if (TextUtils.isEmpty(strError)){
            isValid = true;
        } else {
            isValid = false;
            MummyUtils.showAlert(getActivity(), getString(R.string.error), strError, null);
        }
        return isValid;
    }

    /**
     * With no social id it registers using name, email and password. Otherwise it posts a social
     * login with the id, name, email and flag. Both answers arrive in onDataResponse.
     */
    private void handleCreateAccount() {
        showLoading();
        if (TextUtils.isEmpty(id)){
            mApiClient.postRegister(edtName.getText().toString(),
                    edtEmail.getText().toString(), edtPassword.getText().toString());
        } else {
            mApiClient.postLoginSocial(CodeRequest.LOGIN_SOCIAL, id, edtName.getText().toString(), edtEmail.getText().toString(), typeFacebook);
        }
    }

}
