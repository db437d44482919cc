// Stand-in for the ads SDK's shared instances.
package app.core;

public class SharedInstances {
    public static SharedInstance defaultInstance;
}
