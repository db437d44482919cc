/*
 * Holds one shared ConfigDefaults, created when the class loads.
 */
package app.core;

public final class ConfigHolder {
  public static final ConfigDefaults instance = new ConfigDefaults();
}
