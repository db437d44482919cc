// Stand-in for the ads SDK's adapter listener.
package app.core;

public interface AdapterListener {
}
