// Stand-in for the ads SDK's config flags (defaults: off).
package app.core;

public class AdFlags {
    public static final ConfigFlag<Long> longFlag = new ConfigFlag<>(0L);
    public static final ConfigFlag<Long> defaultLong = new ConfigFlag<>(0L);
    public static final ConfigFlag<Boolean> matchParentOverlay = new ConfigFlag<>(false);
    public static final ConfigFlag<Boolean> adShieldEnabled = new ConfigFlag<>(false);
    public static final ConfigFlag<String> extractionPattern = new ConfigFlag<>("");
}
