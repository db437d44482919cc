// Stand-in for the ads SDK's flags provider.
package app.core;

public interface FlagsProvider {
    void read();
}
