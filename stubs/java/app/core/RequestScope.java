// Stand-in for the ads SDK's request scope.
package app.core;

public class RequestScope {
    public Object requestParams;
}
