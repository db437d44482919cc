// Stand-in for Play services' GoogleApiClient: connects at once (reported on the main looper).
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public class ApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final ApiClient client;

        public Builder(Context context) {
            client = new ApiClient();
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.connectionCallbacks.add(callbacks);
            return this;
        }

        /**
         * The listener is dropped, so no connection failure is ever reported, unlike
         * GoogleApiClient, which calls it when connecting fails.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api<?> api) {
            return this;
        }

        public ApiClient build() {
            return client;
        }
    }

    private final ArrayList<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
    private boolean connecting;
    private boolean connected;

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        // Connecting always succeeds here, on the main looper; a disconnect before this post runs
        // cancels it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                connected = true;
                for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
