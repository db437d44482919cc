// Stand-in for the ads SDK's app install ad mapper.
package app.core;

public interface AppInstallAdMapper {
}
