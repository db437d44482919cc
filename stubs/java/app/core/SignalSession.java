// Stand-in for the ads SDK's signal session.
package app.core;

public class SignalSession {
}
