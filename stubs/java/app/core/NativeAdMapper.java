// Stand-in for the ads SDK's native ad mapper.
package app.core;

public interface NativeAdMapper {
}
