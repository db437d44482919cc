// Stand-in for the ads SDK's ad event emitter.
package app.core;

public class AdEventEmitter {
}
