// Stand-in for the ads SDK's session result handler.
package app.core;

public class SessionResultHandler {
    public SessionResultHandler(AdLoadSession session) {
    }
}
