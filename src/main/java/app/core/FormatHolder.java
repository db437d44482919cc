package app.core;

/**
 * Mutable holder for a Format value, which may be null until it is assigned.
 */
public final class FormatHolder {
    public Format format;
}
