// Stand-in for the Places SDK's client; the app calls nothing on it.
package com.google.android.libraries.places.api.net;

import android.content.Context;

public class PlacesClient {
    public PlacesClient(Context context) {
    }
}
