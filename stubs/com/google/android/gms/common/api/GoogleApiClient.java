/*
 * Stand-in for Google Play services' GoogleApiClient (Play services is not served here): the local
 * player is signed in on connect() and out on disconnect(). Play services counts as present unless
 * a test's own call to setPlayGamesMissing says otherwise; then connect() stays signed out and
 * reports the failure to the listener given to enableAutoManage.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    private static boolean playGamesMissing;

    private final Context context;
    private final OnConnectionFailedListener failedListener;
    private boolean connected;

    private GoogleApiClient(Context context, OnConnectionFailedListener failedListener) {
        this.context = context;
        this.failedListener = failedListener;
    }

    public static void setPlayGamesMissing(boolean missing) {
        playGamesMissing = missing;
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Settles at once on the calling thread and calls the failure listener before returning, while
     * with Play services connect() returns first and the outcome comes later.
     */
    public void connect() {
        connected = !playGamesMissing;
        if (!connected && failedListener != null) {
            failedListener.onConnectionFailed(new ConnectionResult());
        }
    }

    public void disconnect() {
        connected = false;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder enableAutoManage(Activity activity, OnConnectionFailedListener listener) {
            failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, failedListener);
        }
    }
}
