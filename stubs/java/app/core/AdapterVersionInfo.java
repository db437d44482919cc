// Stand-in for the ads SDK's adapter version info.
package app.core;

public class AdapterVersionInfo {
}
