/*
 * Drives the sign-in screens end to end under Robolectric, against the loopback backend that
 * AppTestSupport starts for each test. It covers splash routing, registration with its local
 * checks and email verification, password login, the forgotten password, Facebook and Google
 * sign-in, and the terms link. Each test opens AccountActivity through openLogin, then types and
 * clicks by view id in its decor view. Results are read from the latest dialog, the fragment in
 * the account container, the activities the app asks to start, and rows in the backend's store.
 */
package com.welvorio.androidmobile;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.welvorio.androidmobile.activity.AccountActivity;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.activity.SplashActivity;
import com.welvorio.androidmobile.fragment.account.RegisterFragment;
import com.welvorio.androidmobile.fragment.account.VerifyEmailFragment;
import com.welvorio.androidmobile.fragment.home.HomeFragment;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.others.view.TextViewLinkHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestSupport {

    /**
     * Facebook and Google keep the signed-in account in static state that outlives a test, so both
     * are cleared here; otherwise a token set by the social test would sign in the next one.
     */
    @After
    public void signOut() {
        AccessToken.setCurrentAccessToken(null);
        GoogleSignIn.setSignedInAccount(null);
    }

    /**
     * Set by openLogin; root is the activity's decor view, the tree that the find, type and click
     * helpers search.
     */
    private AccountActivity account;
    private View root;

    private void openLogin() {
        account = start(AccountActivity.class, new Intent());
        root = account.getWindow().getDecorView();
    }

    /**
     * Runs the looper until the app has asked for an activity, then takes that request off the
     * queue, so a second call waits for the next start.
     */
    private Class<?> startedActivity() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Class.forName(nextStarted().getComponent().getClassName());
    }

    /**
     * dialogMessage only reads a showing dialog, so after this it returns null until the app shows
     * the next one.
     */
    private void okDialog() {
        dialog().dismiss();
    }

    @Test
    public void startLeadsToLoginAndAfterALoginStraightHome() throws Exception {
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(AccountActivity.class, startedActivity());

        // After one login through the account screens, the same launch that first led to the
        // account screens now goes straight to MainActivity.
        loginAs("ben@example.com", "secret123");
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class, startedActivity());
    }

    @Test
    public void registerChecksEachInputThenWaitsForTheVerifiedEmail() throws Exception {
        openLogin();
        click(root, R.id.fragmentLogin_tvCreateAccount);
        assertTrue(shown(account, R.id.activityAccount_fmContainer) instanceof RegisterFragment);
        type(root, R.id.fragmentRegister_edtName, "Eve");
        type(root, R.id.fragmentRegister_edtEmail, "eve@example.com");
        type(root, R.id.fragmentRegister_edtPassword, "secret1");
        // The checks stop at the first failure: "secret1" has seven characters and fails the
        // length check, "secret12" passes it, then the mismatch with "secret13" is caught, then
        // the unticked terms box.
        click(root, R.id.fragmentRegister_frmCreateAccount);
        assertEquals(account.getString(R.string.error_length_password), dialogMessage());
        okDialog();
        type(root, R.id.fragmentRegister_edtPassword, "secret12");
        type(root, R.id.fragmentRegister_edtConfirmPass, "secret13");
        click(root, R.id.fragmentRegister_frmCreateAccount);
        assertEquals(account.getString(R.string.error_confirm_password), dialogMessage());
        okDialog();
        type(root, R.id.fragmentRegister_edtConfirmPass, "secret12");
        click(root, R.id.fragmentRegister_frmCreateAccount);
        assertEquals(account.getString(R.string.error_not_agree_terms), dialogMessage());
        okDialog();
        click(root, R.id.fragmentRegister_cbTermAndCondition);
        click(root, R.id.fragmentRegister_frmCreateAccount);
        // Only input that passed every local check is sent to the backend, hence the wait; the
        // verify screen then shows the address just registered.
        waitFor(() -> shown(account, R.id.activityAccount_fmContainer) instanceof VerifyEmailFragment);
        assertEquals("eve@example.com", ((TextView) root.findViewById(R.id.fragmentVerifyEmail_tvEmail)).getText().toString());

        click(root, R.id.fragmentVerify_frmResendEmail);
        waitFor(() -> dialogMessage() != null);
        assertTrue(dialogMessage().contains("again"));
        okDialog();

        // Not verified yet: the server refuses the login with its own message.
        click(root, R.id.fragmentVerify_tvClickHere);
        // The click-here link leads back to the login form, which is then filled for the account
        // that is still unverified.
        type(root, R.id.fragmentLogin_edtEmail, "eve@example.com");
        type(root, R.id.fragmentLogin_edtPassword, "secret12");
        click(root, R.id.fragmentLogin_btnLogin);
        waitFor(() -> dialogMessage() != null);
        assertTrue(dialogMessage().contains("verify"));
        okDialog();

        // Builds the verification address by swapping the API base's "api/v1/" suffix for the
        // verify path; getResponseCode performs the GET, as opening the link in the mail would.
        HttpURLConnection link = (HttpURLConnection) new URL(server.baseUrl().replace("api/v1/", "verify?email=eve@example.com")).openConnection();
        assertEquals(200, link.getResponseCode());
        // The fields still hold what was typed before, so the same click now succeeds and starts
        // the home screen.
        click(root, R.id.fragmentLogin_btnLogin);
        assertEquals(MainActivity.class, startedActivity());
    }

    @Test
    public void loginShowsTheServersMessageForAWrongPassword() throws Exception {
        openLogin();
        type(root, R.id.fragmentLogin_edtEmail, "anna@example.com");
        // With no password typed, the screen refuses the login locally, so the dialog is there
        // without any wait.
        click(root, R.id.fragmentLogin_btnLogin);
        assertEquals(account.getString(R.string.screens_error_input_password), dialogMessage());
        okDialog();
        type(root, R.id.fragmentLogin_edtPassword, "secret124");
        click(root, R.id.fragmentLogin_btnLogin);
        waitFor(() -> dialogMessage() != null);
        assertEquals("These credentials do not match our records.", dialogMessage());
        okDialog();
        type(root, R.id.fragmentLogin_edtPassword, "secret123");
        click(root, R.id.fragmentLogin_btnLogin);
        assertEquals(MainActivity.class, startedActivity());
        // A successful login also finishes the account screen.
        assertTrue(account.isFinishing());
    }

    @Test
    public void forgotPasswordMailsANewOne() throws Exception {
        openLogin();
        type(root, R.id.fragmentLogin_edtEmail, "anna@");
        // An address with nothing after the @ fails the format check before any request; the full
        // address gets the backend's confirmation.
        click(root, R.id.fragmentLogin_tvForgotPassword);
        assertEquals(account.getString(R.string.error_format_email), dialogMessage());
        okDialog();
        type(root, R.id.fragmentLogin_edtEmail, "anna@example.com");
        click(root, R.id.fragmentLogin_tvForgotPassword);
        waitFor(() -> dialogMessage() != null);
        assertEquals("We have e-mailed you a new password.", dialogMessage());
    }

    @Test
    public void socialSignInAsksANewAccountForItsEmail() throws Exception {
        openLogin();
        // The token is set before the click, so the Facebook step that the button starts finds an
        // account with id fb-777, which leads to the sign-up form.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-777"));
        click(root, R.id.fragmentLogin_btnFacebook);
        // Keeps the intent that was started for a result so that it can be answered; nextStarted
        // drops the same start from the application's queue, so later waits see only new starts.
        ShadowActivity.IntentForResult facebook = shadowOf(account).getNextStartedActivityForResult();
        nextStarted();
        // Answering with RESULT_OK completes the Facebook step; for this account the app opens the
        // sign-up form without its password field.
        shadowOf(account).receiveResult(facebook.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> shown(account, R.id.activityAccount_fmContainer) instanceof RegisterFragment);
        assertEquals(View.GONE, root.findViewById(R.id.fragmentRegister_edtPassword).getVisibility());
        type(root, R.id.fragmentRegister_edtName, "Finn");
        type(root, R.id.fragmentRegister_edtEmail, "finn@example.com");
        click(root, R.id.fragmentRegister_cbTermAndCondition);
        click(root, R.id.fragmentRegister_frmCreateAccount);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Robolectric only records the start the app asked for, so the home screen is built by
        // hand from that intent.
        MainActivity main = start(MainActivity.class, nextStarted());
        assertTrue(shown(main) instanceof HomeFragment);
        // The name as typed, and no way back to the sign-up.
        assertEquals("Finn", Store.text(server.store.find("customers", "email", "finn@example.com"), "name"));
        assertTrue(account.isFinishing());
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class, startedActivity());

        openLogin();
        // A Google account signs in with no sign-up form in between and starts the home screen
        // directly.
        GoogleSignIn.setSignedInAccount(new GoogleSignInAccount("g-200002", "ben@example.com", "Ben"));
        click(root, R.id.fragmentLogin_btnGoogle);
        ShadowActivity.IntentForResult google = shadowOf(account).getNextStartedActivityForResult();
        nextStarted();
        shadowOf(account).receiveResult(google.intent, Activity.RESULT_OK, new Intent());
        assertEquals(MainActivity.class, startedActivity());
    }

    @Test
    public void theRegisterScreensLinkOpensTheTerms() throws Exception {
        openLogin();
        click(root, R.id.fragmentLogin_tvCreateAccount);
        TextView terms = root.findViewById(R.id.fragmentRegister_tvTermAndCondition);
        // Passes the URL of the first link span in the terms text to the view's link handler, as a
        // tap on that link would; the terms then open in a WebViewFragment.
        URLSpan link = ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class)[0];
        ((TextViewLinkHandler) terms.getMovementMethod()).onLinkClick(link.getURL());
        assertTrue(shown(account, R.id.activityAccount_fmContainer) instanceof WebViewFragment);
        WebView page = root.findViewById(R.id.fragmentWebView_webView);
        // The page is loaded later through loadDataWithBaseURL, which Robolectric's WebView shadow
        // records instead of rendering, so the test waits for that record and checks its HTML.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Terms"));
    }
}
