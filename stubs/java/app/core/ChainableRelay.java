// Stand-in for the ads SDK's relay that can be chained to a parent.
package app.core;

public interface ChainableRelay {
}
