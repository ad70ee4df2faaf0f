// Stand-in for the Facebook SDK's CallbackManager: the app passes its onActivityResult calls on,
// and the manager hands those of a Facebook flow (e.g. the login request code) to the callback
// registered for it.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    /** True when the request code belonged to a registered Facebook flow. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
