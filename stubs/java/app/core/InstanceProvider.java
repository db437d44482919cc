// Stand-in for the ads SDK's instance provider.
package app.core;

public interface InstanceProvider<T> {
    T get();

    default T provide() {
        return get();
    }
}
