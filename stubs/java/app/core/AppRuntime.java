// Stand-in for the ads SDK's shared services under their other name (same as SdkServices).
package app.core;

public class AppRuntime {
    public static SdkServices globals = SdkServices.instance;
}
