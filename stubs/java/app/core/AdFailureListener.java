// Stand-in for the ads SDK's ad failure listener.
package app.core;

public interface AdFailureListener {
}
