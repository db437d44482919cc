// Stand-in for the ads SDK's ad event emitter provider.
package app.core;

public class AdEventEmitterProvider {
    public AdEventEmitter provide() {
        return null;
    }
}
