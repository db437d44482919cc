// Stand-in for the ads SDK's ad session.
package app.core;

public class AdSession {
    public State state;

    public static class State {
        public ListenerRelay relay;
    }
}
