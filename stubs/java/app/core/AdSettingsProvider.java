// Stand-in for the ads SDK's ad settings provider.
package app.core;

public class AdSettingsProvider {
    public AdSettings provide() {
        return null;
    }
}
