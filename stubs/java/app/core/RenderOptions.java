// Stand-in for the ads SDK's render options.
package app.core;

public class RenderOptions {
}
