// Stand-in for the ads SDK's ad load result.
package app.core;

public class AdResult<T> {
}
