// Stand-in for the ads SDK's request environment.
package app.core;

public class RequestEnvironment {
}
