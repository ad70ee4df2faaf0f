// Stand-in for Google Play services' AppInviteReferral: the deep link of an invitation Intent
// from the stand-in AppInvite is that Intent's data.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteReferral {
    private AppInviteReferral() {
    }

    public static String getDeepLink(Intent referralIntent) {
        if (referralIntent == null || referralIntent.getData() == null) {
            return null;
        }
        return referralIntent.getData().toString();
    }
}
