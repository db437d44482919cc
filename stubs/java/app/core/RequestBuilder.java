// Stand-in for the ads SDK's request builder.
package app.core;

public class RequestBuilder {
}
