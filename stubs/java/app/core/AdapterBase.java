// Stand-in for the ads SDK's adapter base.
package app.core;

public class AdapterBase {
}
