// Stand-in for the ads SDK's flag states.
package app.core;

public enum FlagState {
    ENUM_TRUE,
    ENUM_FALSE
}
