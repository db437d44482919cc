/*
 * Parses an animated position from animation JSON. parsePath reads an object with key k for a
 * combined point value, or x and y for separate float values. String values for x or y are skipped
 * as expressions and produce one warning. parseMultiDimensional reads either an array of
 * keyframes, whose end frames are then linked, or a single static point, each scaled by screen
 * density.
 */
package app.core;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ShapeParser {
  public static final AnimationJsonReader.NameOptions SHAPE_KEYS = AnimationJsonReader.NameOptions.of("k", "x", "y");

  public static AnimatableValue<PointF, PointF> parsePath(
      AnimationJsonReader reader, AnimationComposition composition) {
    FloatAnimatableValue xAnimatable = null;
    PathAnimatableValue multiDimensionalKeyframeAnimatableValue = null;
    FloatAnimatableValue yAnimatable = null;

    boolean hasExpressions = false;
    reader.beginObject();
    while (reader.peekToken() != AnimationJsonReader.TokenType.END_OBJECT) {
      switch (reader.selectName(SHAPE_KEYS)) {
        case 0:
          multiDimensionalKeyframeAnimatableValue = parseMultiDimensional(reader, composition);
          break;
        case 1:
          if (reader.peekToken() == AnimationJsonReader.TokenType.STRING) {
            reader.skipValue();
            hasExpressions = true;
          } else {
            xAnimatable = ValueParsers.parseFloat(reader, composition);
          }
          break;
        case 2:
          if (reader.peekToken() == AnimationJsonReader.TokenType.STRING) {
            reader.skipValue();
            hasExpressions = true;
          } else {
            yAnimatable = ValueParsers.parseFloat(reader, composition);
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (hasExpressions) {
      composition.addWarning("Lottie doesn't support expressions.");
    }

    // When both k and x or y appear, k is returned and the x and y values are dropped; when
    // neither appears, both split values are null.
    if (multiDimensionalKeyframeAnimatableValue != null) {
      return multiDimensionalKeyframeAnimatableValue;
    }

    return new SplitDimensionPathValue(xAnimatable, yAnimatable);
  }

  public static PathAnimatableValue parseMultiDimensional(
      AnimationJsonReader reader, AnimationComposition composition) {
    List<AnimationKeyframe<PointF>> pointKeyframes =
        new ArrayList<>();

    if (reader.peekToken() == AnimationJsonReader.TokenType.BEGIN_ARRAY) {
      reader.beginArray();
      while (reader.hasNext()) {
        // Whether the element starts as an object is passed to KeyframeParser along with the
        // density scale.
        boolean isPlaceholder =
            reader.peekToken() == AnimationJsonReader.TokenType.BEGIN_OBJECT;
        AnimationKeyframe<PointF> keyframe = KeyframeParser.parse(reader, composition, ScaleUtils.densityScale(),
            PointParser.INSTANCE, isPlaceholder, false);
        pointKeyframes.add(new PathKeyframeValue(composition, keyframe));
      }
      reader.endArray();
      KeyframeListUtils.linkEndFrames(pointKeyframes);
    } else {
      // A value that is not an array is treated as one static point and wrapped as a single
      // keyframe.
      pointKeyframes.add(new AnimationKeyframe<>(JsonPointUtils.readPoint(reader,
          ScaleUtils.densityScale())));
    }
    return new PathAnimatableValue(pointKeyframes);
  }
}
