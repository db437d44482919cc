// Stand-in for the ads SDK's flags provider implementation.
package app.core;

public class FlagsProviderImpl implements FlagsProvider {
    @Override
    public void read() {
    }
}
