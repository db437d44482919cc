/*
 * Holds one ad size as a width, a height and a fluid-height flag, and parses a JSON array of such
 * objects into a list.
 */
package app.core;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AdSizeSpec {
    public final boolean fluidHeight;
    public final int height;
    public final int width;

    public AdSizeSpec(int width, int height, boolean fluidHeight) {
        this.width = width;
        this.height = height;
        this.fluidHeight = fluidHeight;
    }

    public static List<AdSizeSpec> parseList(JsonReader jsonReader) throws IOException {
        ArrayList<AdSizeSpec> arrayList = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            // Each object starts at width 0, height 0 and not fluid, so a missing key keeps that
            // default; e.g. {"width":320} gives 320x0, not fluid.
            int width = 0;
            boolean fluidHeight = false;
            int height = 0;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if ("width".equals(nextName)) {
                    width = jsonReader.nextInt();
                } else if ("height".equals(nextName)) {
                    height = jsonReader.nextInt();
                } else if ("is_fluid_height".equals(nextName)) {
                    fluidHeight = jsonReader.nextBoolean();
                } else {
                    // Unknown keys are skipped together with their whole value, nested or not, so
                    // the reader stays aligned on the next name.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            arrayList.add(new AdSizeSpec(width, height, fluidHeight));
        }
        // An empty array yields an empty list.
        jsonReader.endArray();
        return arrayList;
    }
}
