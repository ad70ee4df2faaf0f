/*
 * Splash screen that shows its layout, sends the current Firebase instance ID token to the
 * MoEngage push manager and logs analytics, then waits two seconds. When the timer finishes, it
 * builds an auto-managed GoogleApiClient with the App Invite API and asks for a pending
 * invitation. The result callback releases the client and keeps the invitation's deep link if the
 * lookup succeeded. It then routes to home or to the account flow, depending on the saved login
 * type, passing the deep link along. The timer is cancelled in onDestroy, so a destroyed splash
 * starts no lookup.
 */
package com.welvorio.androidmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.moengage.push.PushManager;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseActivity;
import com.welvorio.androidmobile.fragment.account.LoginFragment;
import com.welvorio.androidmobile.utils.SharedPrefUtils;
import com.welvorio.androidmobile.utils.StartActivityUtils;

public class SplashActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Stays null unless the invitation lookup succeeds, and is handed as it is to whichever screen
     * comes next.
     */
    public String deepLink;
    /**
     * Kept in a field so onDestroy can cancel it; otherwise onFinish could start the lookup and
     * navigation after the activity is gone.
     */
    private CountDownTimer countDownTimer;
    private FirebaseAnalytics mFirebaseAnalytics;
    private GoogleApiClient mGoogleApiClient;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        PushManager.getInstance().refreshToken(getApplicationContext(), FirebaseInstanceId.getInstance().getToken());

        // The timer runs for 2000 ms with a tick every 1000 ms. Ticks are ignored, so only the end
        // of the 2 seconds matters.
        countDownTimer = new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // The deep-link lookup, and therefore all navigation, starts only after the timer
                // has run out.
                buildReceiveDeepLink();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

        }.start();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Reports the screen name "Screen Name:-" with the class override "Analysed
        // SplashActivity".
        mFirebaseAnalytics.setCurrentScreen(this, "Screen Name:-", "Analysed " + SplashActivity.class.getSimpleName());


        Bundle bundle = new Bundle();
        bundle.putString("image_name", SplashActivity.class.getSimpleName());
        bundle.putString("full_text", SplashActivity.class.getSimpleName() + " Content");

        // The bundle carries image_name "SplashActivity" and full_text "SplashActivity Content",
        // logged under the event name "share_image".
        mFirebaseAnalytics.logEvent("share_image", bundle);


    }

    private void buildReceiveDeepLink() {

        // enableAutoManage(this, this) ties connecting and disconnecting to this activity's
        // lifecycle, and sends connection failures to onConnectionFailed below.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(AppInvite.API)
                .build();

        // The third argument is the flag that lets Play services launch the deep link itself, in
        // addition to returning it here.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, true)
                .setResultCallback(
                        new ResultCallback<AppInviteInvitationResult>() {
                            @Override
                            public void onResult(@NonNull AppInviteInvitationResult result) {
                                // Auto-management is stopped before disconnecting, so the
                                // lifecycle manager lets the client go once this single lookup has
                                // answered.
                                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                    mGoogleApiClient.stopAutoManage(SplashActivity.this);
                                    mGoogleApiClient.disconnect();
                                }
                                // On a failed or empty lookup, deepLink keeps its earlier value
                                // and navigation still goes ahead.
                                if (result.getStatus().isSuccess()) {

                                    Intent intent = result.getInvitationIntent();
                                    deepLink = AppInviteReferral.getDeepLink(intent);

                                }
                                // The route depends only on the saved "type_login" value: "normal"
                                // or "social" go home, and any other value goes to the account
                                // flow.
                                String typeLogin = SharedPrefUtils.getString(SplashActivity.this, "type_login");
                                if (typeLogin.equals("normal") ||
                                        typeLogin.equals("social")) {

                                    StartActivityUtils.toHome(SplashActivity.this, deepLink);

                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    // Only the home route finishes the splash; the account route
                                    // leaves it in the back stack.
                                    finish();


                                } else {
                                    // Opens the account flow with the same deep link, which may be
                                    // null.
                                    StartActivityUtils.toAccount(SplashActivity.this, deepLink);
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                                }

                            }
                        });


    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from starting the invitation lookup after the
        // activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when the fragment in activityAccount_fmContainer is a
        // LoginFragment. If that container or fragment is absent, the lookup yields nothing and
        // the instanceof check skips forwarding.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activityAccount_fmContainer);
        if (fragment instanceof LoginFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
