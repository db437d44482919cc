// Stand-in for the ads SDK's ad web view.
package app.core;

public class AdWebView {
}
