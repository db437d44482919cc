// Stand-in for androidx.lifecycle's Lifecycle (its registry's current state).
package app.core;

/**
 * A lifecycle's current state; states compare in the order they are reached.
 */
public class Lifecycle {
    public enum State {DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED}

    public State state = State.RESUMED;
}
