/*
 * BroadcastReceiver that reacts to connectivity changes. It asks ConnectivityManager for the
 * active network and shows a toast when there is none or it is not connected.
 */
package com.example.infoxmed_android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hjq.toast.ToastUtils;

/** Tells the user when the network goes away. */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns early, so only connectivity broadcasts reach the lookup.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a null active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            // Nothing is shown on reconnect; only the lost case shows a toast.
            ToastUtils.show("网络连接已断开");
        }
    }
}
