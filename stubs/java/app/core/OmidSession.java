// Stand-in for the ads SDK's OMID session.
package app.core;

public class OmidSession {
    public boolean closed;
    public Session adSession;

    public void createSession(String partnerName, boolean isCustom) {
    }

    public interface Session {
        void finish();

        void sendEvent(String eventType);
    }
}
