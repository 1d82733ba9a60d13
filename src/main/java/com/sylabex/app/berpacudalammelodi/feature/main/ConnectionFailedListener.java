/*
 * Handles a failed Play Games client connection by writing one error log line. MainActivity
 * registers it through enableAutoManage, and it triggers no retry or user message.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    final MainActivity activity;

    ConnectionFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e("tes", "Could not connect to Play games services");
    }
}
