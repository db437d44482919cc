// Stand-in for the ads SDK's status binder interface.
package app.core;

public interface StatusInterface {
}
