/*
 * Empty marker interface with no methods; implementers gain only the type.
 */
package app.core;

public interface ListenerMarker {
}
