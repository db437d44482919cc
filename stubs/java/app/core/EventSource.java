// Stand-in for the ads SDK's event source.
package app.core;

public class EventSource {
}
