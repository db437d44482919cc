// Stand-in for the ads SDK's client signals.
package app.core;

public class ClientSignals {
}
