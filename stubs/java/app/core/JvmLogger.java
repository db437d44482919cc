// Stand-in for the platform logger used off Android.
package app.core;

public class JvmLogger extends PlatformLogger {
    public final String tag;

    public JvmLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String message) {
        java.util.logging.Logger.getLogger(tag).info(message);
    }
}
