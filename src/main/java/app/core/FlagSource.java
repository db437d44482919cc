/*
 * Declares a single boolean query, isEnabled, for implementations to answer.
 */
package app.core;

public interface FlagSource {

    boolean isEnabled();
}
