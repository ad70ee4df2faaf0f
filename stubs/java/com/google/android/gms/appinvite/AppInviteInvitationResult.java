// Stand-in for Google Play services' AppInviteInvitationResult: the invitation lookup's result.
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Result;

public interface AppInviteInvitationResult extends Result {
    /** The invitation Intent when the lookup succeeded, else null. */
    Intent getInvitationIntent();
}
