/*
 * Checked exception whose message names the FormatType that was not handled.
 */
package app.core;

public final class UnhandledFormatException extends Exception {

  public UnhandledFormatException(FormatType formatType) {
    super("Unhandled format: " + formatType);
  }
}
