// Stand-in for the ads SDK's ad load context.
package app.core;

public class AdLoadContext {
}
