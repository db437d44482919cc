// Stand-in for the ads SDK's mediation listener.
package app.core;

public interface MediationListener {
}
