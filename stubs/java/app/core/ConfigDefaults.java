// Stand-in for the ads SDK's configuration defaults.
package app.core;

public class ConfigDefaults {
}
