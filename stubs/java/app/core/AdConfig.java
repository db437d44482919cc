// Stand-in for the ads SDK's flag configuration.
package app.core;

public class AdConfig {
    public static AdConfig instance = new AdConfig();
    public final Reader flagReader = new Reader();

    public static class Reader {
        public <T> T read(ConfigFlag<T> flag) {
            return flag.get();
        }
    }
}
