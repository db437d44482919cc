// Stand-in for the ads SDK's request handler.
package app.core;

public class RequestHandler {
    public RequestHandler(RequestContext context, RequestSettings settings) {
    }
}
