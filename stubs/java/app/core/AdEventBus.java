// Stand-in for the ads SDK's ad event bus.
package app.core;

public class AdEventBus {
}
