// Stand-in for the ads SDK's defaults.
package app.core;

public class Defaults {
    public static int delayedPressEvent;
}
