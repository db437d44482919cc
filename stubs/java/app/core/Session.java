// Stand-in for the ads SDK's session.
package app.core;

public class Session {
}
