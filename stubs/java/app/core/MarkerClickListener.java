// Stand-in for the Maps SDK's marker click listener.
package app.core;

public interface MarkerClickListener {
}
