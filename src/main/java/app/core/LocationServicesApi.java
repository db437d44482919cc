/*
 * Static holder for one location services Api, created once when the class loads from a new client
 * key and a LocationClientBuilder, so all callers share the same objects.
 */
package app.core;

import androidx.annotation.RecentlyNonNull;

public class LocationServicesApi {

    public static final Api.ClientKey<LocationClient> clientKey;
    public static final Api.AbstractClientBuilder<LocationClient, Api.ApiOptions.NoOptions> clientBuilder;

    @RecentlyNonNull
    public static final Api<Api.ApiOptions.NoOptions> api;

    static {
        clientKey = new Api.ClientKey<>();
        clientBuilder = new LocationClientBuilder();
        api = new Api<>("LocationServices.API", clientBuilder, clientKey);
    }

}
