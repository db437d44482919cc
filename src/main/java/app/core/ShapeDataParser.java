/*
 * Parses one shape's path from animation JSON into ShapePathData: a start vertex, a closed flag
 * and cubic curves. It reads an object, optionally inside an array, with keys c, v, i and o. Each
 * pair of neighbouring vertices becomes one curve, whose control points are the tangents offset by
 * their vertices.
 */
package app.core;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements JsonValueParser {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  public static final AnimationJsonReader.NameOptions NAMES = AnimationJsonReader.NameOptions.of("c", "v", "i", "o");

  @Override
  public Object parseShape(AnimationJsonReader reader, float scale) {
    // A single-element array around the object is accepted; the closing bracket is consumed only
    // when it comes right after the object.
    boolean isArray = reader.peekToken() == AnimationJsonReader.TokenType.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    reader.beginObject();
    List<PointF> points = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    boolean closed = false;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          points = JsonPointUtils.readPoints(reader, scale);
          break;
        case 2:
          inTangents = JsonPointUtils.readPoints(reader, scale);
          break;
        case 3:
          outTangents = JsonPointUtils.readPoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    if (reader.peekToken() == AnimationJsonReader.TokenType.END_ARRAY) {
      reader.endArray();
    }

    // All three lists are required; when the vertex list is empty, the result is an open path at
    // (0,0) with no curves.
    if (points == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    if (points.isEmpty()) {
      return new ShapePathData(new PointF(), false, Collections.<CubicCurve>emptyList());
    }
    int length = points.size();
    PointF vertex = points.get(0);
    List<CubicCurve> curves = new ArrayList<>(length);
    for (int i = 1; i < length; i++) {
      PointF point = points.get(i);
      PointF previousPoint = points.get(i - 1);
      // Tangents are relative to their vertex, so each one is added to it: vertex (10,0) with out
      // tangent (5,0) gives the control point (15,0).
      PointF cp1 = outTangents.get(i - 1);
      PointF cp2 = inTangents.get(i);
      PointF shapeCp1 = PointMath.add(previousPoint, cp1);
      PointF shapeCp2 = PointMath.add(point, cp2);
      curves.add(new CubicCurve(shapeCp1, shapeCp2, point));
    }
    // Closing adds a curve from the last vertex back to the first, so n vertices give n-1 curves
    // when open and n when closed.
    if (closed) {
      PointF point = points.get(0);
      PointF previousPoint = points.get(length - 1);
      PointF cp1 = outTangents.get(length - 1);
      PointF cp2 = inTangents.get(0);
      PointF shapeCp1 = PointMath.add(previousPoint, cp1);
      PointF shapeCp2 = PointMath.add(point, cp2);
      curves.add(new CubicCurve(shapeCp1, shapeCp2, point));
    }
    return new ShapePathData(vertex, closed, curves);
  }
}
