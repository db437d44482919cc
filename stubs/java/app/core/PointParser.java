// Stand-in for the vector animation library's point value parser.
package app.core;

public class PointParser {
    public static final PointParser INSTANCE = new PointParser();
}
