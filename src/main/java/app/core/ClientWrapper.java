/*
 * Implements ClientCallback by holding one ServiceClient, which is fixed at construction.
 */
package app.core;

public final class ClientWrapper implements ClientCallback {
    public final ServiceClient client;

    public ClientWrapper(ServiceClient client) {
        this.client = client;
    }
}
