// Stand-in for the ads SDK's factory.
package app.core;

public interface Factory<T> {
    T create();
}
