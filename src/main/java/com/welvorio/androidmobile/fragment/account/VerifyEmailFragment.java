/*
 * Shows the email an account was registered with and lets the user resend the verification email
 * or leave the flow. newInstance stores the email in the arguments, and onCreateView reads it with
 * getBundle before displaying it and underlining the two link-style labels. Resend shows loading
 * and calls the API client, and onDataResponse shows the returned message and dismisses loading.
 * The other two labels clear the back stack, and one of them then opens a fresh registration form.
 */
package com.welvorio.androidmobile.fragment.account;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.model.ResendEmailModel;
import com.welvorio.androidmobile.utils.MummyUtils;

public class VerifyEmailFragment extends BaseFragment {

    public static final String EMAIL = "email";

    @BindView(R.id.fragmentVerifyEmail_tvEmail)
    TextView tvEmail;

    @BindView(R.id.fragmentVerify_tvClickHere)
    TextView tvClickHere;

    @BindView(R.id.fragmentVerify_tvCreateAccount)
    TextView tvCreateAccount;

    private String mEmail;

    public static VerifyEmailFragment newInstance(String email){
        Bundle args = new Bundle();
        args.putString(EMAIL, email);
        VerifyEmailFragment verifyEmailFragment = new VerifyEmailFragment();
        verifyEmailFragment.setArguments(args);
        return verifyEmailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_email, container, false);
        ButterKnife.bind(this, view);
        setupBackButton(view);
        getBundle();
        tvEmail.setText(mEmail);
        // OR-ing in the underline flag keeps the label's existing paint flags.
        tvCreateAccount.setPaintFlags(tvCreateAccount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvClickHere.setPaintFlags(tvClickHere.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }

    @OnClick({R.id.fragmentVerify_frmResendEmail, R.id.fragmentVerify_tvClickHere, R.id.fragmentVerify_tvCreateAccount})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fragmentVerify_frmResendEmail:
                // Sends whatever mEmail holds, which stays null if the fragment was created
                // without an email argument.
                showLoading();
                mApiClient.postResendEmail(mEmail);
                break;
            case R.id.fragmentVerify_tvClickHere:
                clearAllBackStack();
                break;
            case R.id.fragmentVerify_tvCreateAccount:
                clearAllBackStack();
                // The new RegisterFragment gets no arguments, so it opens as a normal registration
                // with its password fields shown.
                addFragment(new RegisterFragment(), true);
                break;
        }
    }

    public void getBundle(){
        // Without the key, mEmail keeps its previous value.
        if (getArguments() != null && getArguments().containsKey(EMAIL)){
            mEmail = getArguments().getString(EMAIL);
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof ResendEmailModel){
            MummyUtils.showAlert(getActivity(), getString(R.string.success), ((ResendEmailModel)nData).message, null);
        }
        // Loading is dismissed for any response, balancing the showLoading before the resend call.
        dismissLoading();
    }

}
