// Stand-in for the ads SDK's result handler.
package app.core;

public interface ResultHandler {
}
