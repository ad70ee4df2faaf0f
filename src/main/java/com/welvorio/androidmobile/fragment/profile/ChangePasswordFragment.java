/*
 * Lets the user change their password: the form holds current, new and confirm fields, and Save
 * checks them locally before posting the current and new password with the customer's token
 * through mApiClient. A BodyMessageModel reply shows the server message in an alert with this
 * fragment as its listener, so confirming the alert runs onConfirmClicked and leaves the screen.
 */
package com.welvorio.androidmobile.fragment.profile;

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
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;

public class ChangePasswordFragment extends BaseFragment implements DialogListener {

    @BindView(R.id.fragmentChangePassword_edtCurrentPassword)
    EditText edtCurrentPassword;
    @BindView(R.id.fragmentChangePassword_edtNewPassword)
    EditText edtNewPassword;
    @BindView(R.id.fragmentChangePassword_edtConfirmPassword)
    EditText edtConfirmPassword;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        setupBackButton(view);
        KeyboardUtils.setupUI(view, getActivity());
        setTitle(view, getString(R.string.change_password).toUpperCase());
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDataResponse(int nCode, final BaseModel nData) {
        if (nData instanceof BodyMessageModel) {
            BodyMessageModel models = (BodyMessageModel) nData;
            // Passing this makes confirming the alert call onConfirmClicked.
            MummyUtils.showAlert(getActivity(), getString(R.string.success), models.message, this);
        }
        // Loading is dismissed for any reply, not only for a BodyMessageModel.
        dismissLoading();
    }

    private boolean checkValidInput() {
        String strError = "";
        // All three fields need at least 8 characters before any other check; for example,
        // "abc1234" has 7 and fails here.
        if (edtCurrentPassword.getText().length() < 8 || edtNewPassword.getText().length() < 8 || edtConfirmPassword.getText().length() < 8) {
            strError = getString(R.string.error_length_password);
        } else {
            // The new password needs a letter or one of the listed symbols, plus a digit, and may
            // contain nothing else. For example, "abcd1234" passes, while "12345678" and
            // "abcdefgh" fail.
            if (!edtNewPassword.getText().toString().matches("^(?=.*[a-zA-Z(!@#$%^&*)])(?=.*[0-9])[a-zA-Z0-9(!@#$%^&*)]+$")) {
                // A new password that fails the pattern gets the same message as the length check.
                strError = getString(R.string.error_length_password);
            } else if (!edtNewPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                strError = getString(R.string.error_confirm_password);
            }
        }
        if (TextUtils.isEmpty(strError))
            return true;
        else {
            MummyUtils.showAlert(getActivity(), getString(R.string.error), strError, null);
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.frmSave)
    public void onViewClicked() {
        KeyboardUtils.hideSoftKeyboard(getActivity());
        if (checkValidInput()) {
            String currPassword = edtCurrentPassword.getText().toString(), newPassword = edtNewPassword.getText().toString();
            // Loading starts only after validation passes, so a failed check leaves nothing to
            // dismiss.
            showLoading();
            mApiClient.postChangePassword(getCustomer().getToken(), currPassword, newPassword);
        }
    }

    @Override
    public void onConfirmClicked() {
        // Leaves the screen through the activity's back handling.
        getActivity().onBackPressed();
    }
}
