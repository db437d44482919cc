// Stand-in for protobuf-lite's message marker interface.
package app.core;

public interface MessageMarker {
}
