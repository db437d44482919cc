/*
 * Bundles an ad unit id with its targeting, request, load and size settings into one key. Two keys
 * are equal only when all five fields compare equal.
 */
package app.core;

public final class AdCacheKey {
    public final AdLoadOptions adLoadOptions;
    public final AdRequestSettings adRequestSettings;
    public final String adUnitId;
    public final AdTargeting adTargeting;
    public final AdSizeSettings adSizeSettings;

    public AdCacheKey(String adUnitId, AdTargeting targeting, AdRequestSettings requestSettings, AdLoadOptions loadOptions, AdSizeSettings sizeSettings) {
        this.adUnitId = adUnitId;
        this.adRequestSettings = requestSettings;
        this.adLoadOptions = loadOptions;
        this.adSizeSettings = sizeSettings;
        this.adTargeting = targeting;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdCacheKey)) {
            return false;
        }
        AdCacheKey adCacheKey = (AdCacheKey) obj;
        // Targeting is compared with a direct equals call, so it must not be null; the other
        // fields go through Preconditions.areEqual.
        return Preconditions.areEqual(this.adUnitId, adCacheKey.adUnitId) && this.adTargeting.equals(adCacheKey.adTargeting) && Preconditions.areEqual(this.adRequestSettings, adCacheKey.adRequestSettings) && Preconditions.areEqual(this.adLoadOptions, adCacheKey.adLoadOptions) && Preconditions.areEqual(this.adSizeSettings, adCacheKey.adSizeSettings);
    }

    @Override
    public final int hashCode() {
        // The hash folds in the unit id, the request settings (0 when null), the load options and
        // the targeting, multiplying by 31 after each step. Size settings are left out, which
        // still agrees with equals because equal keys hash alike. The unit id, load options and
        // targeting are dereferenced directly, so hashing needs them non-null.
        int hashCode = this.adUnitId.hashCode() * 31;
        AdRequestSettings requestSettings = this.adRequestSettings;
        int hashCode2 = (((hashCode + (requestSettings != null ? requestSettings.hashCode() : 0)) * 31) + this.adLoadOptions.hashCode()) * 31;
        return (hashCode2 + this.adTargeting.hashCode()) * 31;
    }
}
