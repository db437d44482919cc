/*
 * Holds one shared NameOptions for AnimationJsonReader, built from the keys nm, hd and it.
 */
package app.core;

public class ProfileKeys {
    public static AnimationJsonReader.NameOptions keys = AnimationJsonReader.NameOptions.of("nm", "hd", "it");
}
