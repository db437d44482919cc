// Stand-in for the ads SDK's delegate target.
package app.core;

public class DelegateTarget {
}
