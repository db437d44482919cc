// Stand-in for the ads SDK's future helpers under their other name (same as FutureUtils).
package app.core;

public class AsyncResults extends FutureUtils {
}
