// Stand-in for the ads SDK's settings message builder.
package app.core;

public class SettingsBuilder {
}
