// Stand-in for the ads SDK's ad request settings.
package app.core;

public class AdRequestSettings {
}
