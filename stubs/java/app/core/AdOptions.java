// Stand-in for the ads SDK's ad options.
package app.core;

public class AdOptions {
}
