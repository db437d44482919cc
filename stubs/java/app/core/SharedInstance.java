// Stand-in for the ads SDK's shared instance.
package app.core;

public class SharedInstance {
}
