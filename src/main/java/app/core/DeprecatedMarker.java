/*
 * Marker interface with no members, annotated as deprecated.
 */
package app.core;

@Deprecated
public interface DeprecatedMarker
{
}
