// Stand-in for the location API's client builder: names the client type of LocationServicesApi.
package app.core;

public final class LocationClientBuilder extends Api.AbstractClientBuilder<LocationClient, Api.ApiOptions.NoOptions> {
}
