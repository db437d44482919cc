// Stand-in for the ads SDK's ad show listener.
package app.core;

public interface AdShowListener {
}
