// Stand-in for the Maps SDK's UI settings delegate.
package app.core;

public interface UiSettingsDelegate {
}
