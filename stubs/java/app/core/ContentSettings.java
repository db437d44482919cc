// Stand-in for the ads SDK's content settings.
package app.core;

public class ContentSettings {
    public void setVerticalOptedOut(boolean optedOut) {
    }
}
