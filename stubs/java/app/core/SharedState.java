// Stand-in for the ads SDK's shared state.
package app.core;

public class SharedState {
}
