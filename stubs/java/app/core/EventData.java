// Stand-in for the ads SDK's event data.
package app.core;

public class EventData {
}
