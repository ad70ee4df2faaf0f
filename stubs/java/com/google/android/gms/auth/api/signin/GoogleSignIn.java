// Stand-in for Google Sign-In's GoogleSignIn: no Google service is contacted. The signed-in
// account is this class's static state, null (nobody) unless set with setSignedInAccount (tests
// use it to play a user who signs in). A sign-in flow's result is that account, or a failure with
// ApiException status 12501 (sign-in cancelled) when there is none or no result Intent came back.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    /** Sets the account that is signed in (null: none). */
    public static void setSignedInAccount(GoogleSignInAccount account) {
        signedInAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || signedInAccount == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        return Tasks.forResult(signedInAccount);
    }
}
