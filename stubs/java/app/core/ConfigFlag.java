// Stand-in for the ads SDK's config flag with its value.
package app.core;

public class ConfigFlag<T> {
    public T value;

    public ConfigFlag(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
