// Stand-in for the vector animation library's value parser.
package app.core;

public interface JsonValueParser {
    Object parseShape(AnimationJsonReader reader, float scale);
}
