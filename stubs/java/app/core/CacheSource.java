// Stand-in for the ads SDK's cache source enum.
package app.core;

public enum CacheSource {
    IN_MEMORY
}
