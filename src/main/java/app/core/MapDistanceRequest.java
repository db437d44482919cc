package app.core;

import com.zenratia.city.distance.MapDistanceActivity;

public class MapDistanceRequest extends TextRequest {

    /**
     * Sends the method, URL and listeners on to TextRequest.
     */
    public MapDistanceRequest(MapDistanceActivity mapDistanceActivity, int method, String s, ResponseCallbacks.SuccessListener responseListener, ResponseCallbacks.FailureListener errorListener)
    {
        super(method, s, responseListener, errorListener);
    }
}
