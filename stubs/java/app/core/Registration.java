// Stand-in for the ads SDK's registration.
package app.core;

public class Registration {
}
