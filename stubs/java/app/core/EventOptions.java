// Stand-in for the ads SDK's custom event options.
package app.core;

public class EventOptions {
}
