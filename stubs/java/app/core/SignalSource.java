// Stand-in for the ads SDK's signal source.
package app.core;

public class SignalSource {
    public SignalSession session;
}
