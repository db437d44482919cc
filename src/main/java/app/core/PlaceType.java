package app.core;

import android.graphics.Bitmap;

/**
 * A built-in place type of the grid: the search keyword, its label and its picture.
 */
public class PlaceType {
    public String typeCode;
    public String typeName;
    public Bitmap image;
}
