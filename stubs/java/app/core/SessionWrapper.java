// Stand-in for androidx.browser's custom tabs session token.
package app.core;

public class SessionWrapper {
    public SessionWrapper(TabsCallback callback) {
    }
}
