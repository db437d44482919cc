// Stand-in for the ads SDK's instance provider under its other name (same as InstanceProvider).
package app.core;

public interface ComponentProvider<T> extends InstanceProvider<T> {
}
