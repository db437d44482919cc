package app.core;

/**
 * A lifecycle's current state; states compare in the order they are reached.
 */
public class Lifecycle {
    public enum State {DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED}

    public State state = State.RESUMED;
}
