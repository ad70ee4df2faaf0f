// Stand-in for MoEngage's PushManager: no push service is contacted; the token is not sent anywhere.
package com.moengage.push;

import android.content.Context;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void refreshToken(Context context, String token) {
    }
}
