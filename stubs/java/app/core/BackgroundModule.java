// Stand-in for the ads SDK's background module.
package app.core;

public class BackgroundModule {
    public BackgroundModule(Object background) {
    }
}
