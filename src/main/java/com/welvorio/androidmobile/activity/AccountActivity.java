package com.welvorio.androidmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseActivity;
import com.welvorio.androidmobile.fragment.account.LoginFragment;
import com.welvorio.androidmobile.others.constant.Constant;

/**
 * Hosts the account screens (login, register, verify e-mail) in activityAccount_fmContainer. The
 * deep link it was started with is kept for the move to home after a login.
 */
public class AccountActivity extends BaseActivity {
    public String deepLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        deepLink = getIntent().getStringExtra(Constant.DEEP_LINK);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activityAccount_fmContainer, new LoginFragment())
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-in screens are started from this activity, so their results arrive here and
        // are handed to the LoginFragment that asked for them.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activityAccount_fmContainer);
        if (fragment instanceof LoginFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
