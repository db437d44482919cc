// Stand-in for the ads SDK's auth config.
package app.core;

public class AuthConfig {
}
