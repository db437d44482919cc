// Stand-in for the ads SDK's session config.
package app.core;

public class SessionConfig {
}
