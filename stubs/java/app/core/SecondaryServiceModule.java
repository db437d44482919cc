// Stand-in for the ads SDK's secondary service module.
package app.core;

public class SecondaryServiceModule {
    public SecondaryService create() {
        return null;
    }
}
