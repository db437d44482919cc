// Stand-in for the ads SDK's runtime flags.
package app.core;

public class RuntimeFlags {
    public static int value;
}
