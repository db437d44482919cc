// Stand-in for the ads SDK's missing web view error.
package app.core;

public class WebViewUnavailableException extends Exception {
}
