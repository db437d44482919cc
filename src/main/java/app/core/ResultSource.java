/*
 * Declares a single getter that yields a ResultValue.
 */
package app.core;

public interface ResultSource {
  ResultValue getResult();
}
