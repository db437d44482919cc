// Stand-in for the network response behind a request error.
package app.core;

public class ErrorReason {
}
