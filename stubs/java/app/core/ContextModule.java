// Stand-in for the ads SDK's context module.
package app.core;

public class ContextModule {
}
