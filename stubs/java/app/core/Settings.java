// Stand-in for the ads SDK's settings message.
package app.core;

public class Settings {
    public static Settings getDefaultInstance() {
        return new Settings();
    }
}
