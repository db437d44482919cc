package app.core;

/**
 * Mutable holder for a Settings value, which may be null until it is assigned.
 */
public final class SettingsHolder {
    public Settings settings;
}
