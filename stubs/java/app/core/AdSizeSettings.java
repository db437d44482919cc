// Stand-in for the ads SDK's ad size settings.
package app.core;

public class AdSizeSettings {
}
