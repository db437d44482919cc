// Stand-in for the ads SDK's policy checker.
package app.core;

public class PolicyChecker {
}
