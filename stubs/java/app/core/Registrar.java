// Stand-in for the ads SDK's registrar.
package app.core;

public interface Registrar {
    void register(Registration registration);
}
