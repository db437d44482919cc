package app.core;

import android.os.Handler;

import com.zenratia.city.distance.MapDistanceActivity;

public class DistanceErrorListener implements RequestResult.ErrorListener {

    public final MapDistanceActivity activity;

    public DistanceErrorListener(MapDistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ResponseException error) {
        // The error is reported only as message 99 on the activity's handler, so handling runs on
        // that handler's thread. The error details are dropped.
        Handler handler = activity.handler;
        handler.sendMessage(handler.obtainMessage(99));
    }
}
