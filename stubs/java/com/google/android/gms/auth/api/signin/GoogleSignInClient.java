// Stand-in for Google Sign-In's GoogleSignInClient: no Google service is contacted. The sign-in
// Intent only names the sign-in action (nothing answers it here); the result the app then reads
// with GoogleSignIn.getSignedInAccountFromIntent is GoogleSignIn's static account. signOut clears
// that account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        GoogleSignIn.setSignedInAccount(null);
        return Tasks.forResult(null);
    }
}
