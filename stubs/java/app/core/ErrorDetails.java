// Stand-in for the ads SDK's error details.
package app.core;

public class ErrorDetails {
}
