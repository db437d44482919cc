// Stand-in for the ads SDK's ad reporter.
package app.core;

public class AdReporter {
}
