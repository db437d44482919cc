// Stand-in for the ads SDK's ad request details.
package app.core;

public class RequestDetails {
}
