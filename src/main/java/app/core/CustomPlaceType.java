package app.core;

import android.graphics.Bitmap;

/**
 * A place type the user keeps in custom_place_types_data.
 */
public class CustomPlaceType {
    public String typeCode;
    public String typeName;
    public Bitmap image;
}
