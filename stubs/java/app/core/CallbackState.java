// Stand-in for the ads SDK's callback state.
package app.core;

public class CallbackState {
}
