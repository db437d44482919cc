// Stand-in for the ads SDK's unified native ad mapper.
package app.core;

public interface UnifiedNativeAdMapper {
}
