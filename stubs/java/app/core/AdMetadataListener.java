// Stand-in for the ads SDK's ad metadata listener.
package app.core;

public interface AdMetadataListener {
}
