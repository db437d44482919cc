// Stand-in for the ads SDK's config data.
package app.core;

public class ConfigData {
    public Object options;
}
