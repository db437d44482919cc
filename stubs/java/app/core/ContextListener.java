// Stand-in for the ads SDK's context listener.
package app.core;

public class ContextListener {
}
