// Stand-in for the ads SDK's instance factory (get(); create(..).build() builds the same instance).
package app.core;

public interface InstanceFactory {
    Object get();

    default Builder create(Object params) {
        return this::get;
    }

    interface Builder {
        Object build();
    }
}
