// Stand-in for the ads SDK's mapper of a result to null.
package app.core;

public class NullResultMapper {
    public static final NullResultMapper INSTANCE = new NullResultMapper();
}
