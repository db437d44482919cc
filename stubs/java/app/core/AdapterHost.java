// Stand-in for the ads SDK's adapter host.
package app.core;

public class AdapterHost {
}
