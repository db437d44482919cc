// Stand-in for the ads SDK's request context.
package app.core;

public class RequestContext {
}
