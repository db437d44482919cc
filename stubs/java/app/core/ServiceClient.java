// Stand-in for the ads SDK's service client.
package app.core;

public class ServiceClient {
}
