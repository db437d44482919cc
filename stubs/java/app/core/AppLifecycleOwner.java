// Stand-in for androidx.lifecycle's ProcessLifecycleOwner: the process is taken as always in the foreground.
package app.core;

/**
 * The process-wide lifecycle that screens check before showing a full-screen ad.
 */
public class AppLifecycleOwner {
    public static final AppLifecycleOwner instance = new AppLifecycleOwner();

    public final Lifecycle registry = new Lifecycle();
}
