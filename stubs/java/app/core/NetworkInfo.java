// Stand-in for the transport library's network connection info.
package app.core;

public class NetworkInfo {
}
