// Stand-in for Google Play services' GoogleApiClient: no Play services are contacted. A client
// built with enableAutoManage counts as connected from build() (as the real one is once its
// activity has started) until stopAutoManage/disconnect; the connection never fails, so the
// OnConnectionFailedListener is never called.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private boolean connected;
    private FragmentActivity autoManageActivity;

    GoogleApiClient(FragmentActivity autoManageActivity) {
        this.autoManageActivity = autoManageActivity;
        this.connected = autoManageActivity != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public void stopAutoManage(@NonNull FragmentActivity activity) {
        if (activity == autoManageActivity) {
            autoManageActivity = null;
            connected = false;
        }
    }

    public void disconnect() {
        connected = false;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public static final class Builder {
        private FragmentActivity autoManageActivity;

        public Builder(@NonNull Context context) {
        }

        public Builder enableAutoManage(@NonNull FragmentActivity activity, OnConnectionFailedListener listener) {
            this.autoManageActivity = activity;
            return this;
        }

        public Builder addApi(@NonNull Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(autoManageActivity);
        }
    }
}
