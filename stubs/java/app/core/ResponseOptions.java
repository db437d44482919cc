// Stand-in for the ads SDK's response options.
package app.core;

public class ResponseOptions {
}
