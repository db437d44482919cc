// Stand-in for the ads SDK's ad pool functions.
package app.core;

public class PoolFunctions {
    public static AsyncTransform RESULT_TRANSFORM;
}
