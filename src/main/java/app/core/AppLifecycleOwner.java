package app.core;

/**
 * The process-wide lifecycle that screens check before showing a full-screen ad. Plain: the
 * process is taken as always in the foreground (RESUMED).
 */
public class AppLifecycleOwner {
    public static final AppLifecycleOwner instance = new AppLifecycleOwner();

    public final Lifecycle registry = new Lifecycle();
}
