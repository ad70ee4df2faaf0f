// Stand-in for Google Play services' App Invites: no invitation service is contacted. The
// "invitation" is the deep link in the data of the Intent that launched the activity: with one, the
// lookup succeeds and its invitation Intent is a copy of that launching Intent; without one, it
// fails (status 13) and has no Intent. The autoLaunchDeepLink flag is not acted on (the link
// already came in the launching Intent).
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppInvite {
    public static final Api API = new Api();
    public static final AppInviteApi AppInviteApi = new AppInviteApi();

    private AppInvite() {
    }

    public static final class AppInviteApi {
        private AppInviteApi() {
        }

        public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity currentActivity, boolean autoLaunchDeepLink) {
            Intent launching = currentActivity.getIntent();
            if (launching != null && launching.getData() != null) {
                return new PendingResult<AppInviteInvitationResult>(new InvitationResult(new Status(0), new Intent(launching)));
            }
            return new PendingResult<AppInviteInvitationResult>(new InvitationResult(new Status(13), null));
        }
    }

    private static final class InvitationResult implements AppInviteInvitationResult {
        private final Status status;
        private final Intent intent;

        InvitationResult(Status status, Intent intent) {
            this.status = status;
            this.intent = intent;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public Intent getInvitationIntent() {
            return intent;
        }
    }
}
