// Stand-in for the ads SDK's instance factory under its other name (same as InstanceFactory).
package app.core;

public interface ComponentFactory extends InstanceFactory {
}
