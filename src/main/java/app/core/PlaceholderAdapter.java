/*
 * AdapterBase subclass that declares no members of its own.
 */
package app.core;

public final class PlaceholderAdapter extends AdapterBase
{
}
