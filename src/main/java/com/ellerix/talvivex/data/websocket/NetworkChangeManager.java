/*
 * Reports connectivity changes to one listener as Network objects whose type is 1 when a network
 * becomes available and 0 when one is lost or none can be found. startListen stores the listener
 * and registers a ConnectivityManager callback, and stopListen unregisters that callback. The
 * listener field is shared with the inner callback class, which checks it for null before each
 * report.
 */
package com.ellerix.talvivex.data.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.ellerix.talvivex.data.application.BaseApplication;
import com.ellerix.talvivex.util.NetworkUtils;

public class NetworkChangeManager {

    /**
     * Read by the callback on every event and replaced by each startListen call.
     */
    private OnNetworkChange onNetworkChange;

    private MyNetworkCallback networkCallback;
    private MyNetBroadcast networkBroadcast;


    public NetworkChangeManager() {

    }

    /**
     * 开始监听
     *
     */
    public void startListen(Context ct, OnNetworkChange onNetworkChange) {
        this.onNetworkChange = onNetworkChange;

        // An empty builder gives a request with the builder's default capabilities, not narrowed
        // to any transport.
        NetworkRequest request = new NetworkRequest.Builder().build();
        ConnectivityManager connectivityManager = (ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new MyNetworkCallback();

        // From here on the system may invoke the callback until it is unregistered.
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    /**
     * 停止监听
     */
    public void stopListen(Context ct) {
        // Any failure, such as unregistering a callback that is no longer registered, is
        // swallowed; networkCallback is not cleared afterwards.
        try {
            if (networkCallback != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE);

                connectivityManager.unregisterNetworkCallback(networkCallback);
            }

        } catch (Exception ignored) {
        }
    }


    private class MyNetworkCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(android.net.Network network) {
            super.onAvailable(network);
            if (onNetworkChange != null) {
                // Type 1 marks connected, and isNetConnect treats any non-zero type as connected.
                onNetworkChange.onChange(new Network(1));
            }
        }

        @Override
        public void onLost(android.net.Network network) {
            super.onLost(network);
            if (onNetworkChange != null) {
                // Both lost and unavailable report 0, so the listener cannot tell them apart.
                onNetworkChange.onChange(new Network(0));
            }
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            if (onNetworkChange != null) {
                onNetworkChange.onChange(new Network(0));
            }
        }
    }



    public interface OnNetworkChange{
        void onChange(Network network);
    }

    public static class Network {
        private int type;

        public Network(int type) {
            this.type = type;
        }

        /**
         * For example, new Network(1).isNetConnect() is true and new Network(0).isNetConnect() is
         * false.
         */
        public boolean isNetConnect() {
            return this.type != 0;
        }

        public int getType(){
            return this.type;
        }
    }


    /**
     * 网络监听广播
     */
    private class MyNetBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                if (onNetworkChange != null) {
                    boolean isNetConnect = NetworkUtils.isNetworkConnected(BaseApplication.appContext);
                    int netType = isNetConnect ? 1 : 0;
                    onNetworkChange.onChange(new Network(netType));
                }
            }
        }
    }

}
