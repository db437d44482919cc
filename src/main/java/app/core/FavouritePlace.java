/*
 * Plain holder for one saved favourite row; every value, coordinates and distance included, is
 * kept as text, as the table stores it.
 */
package app.core;

/**
 * One row of favourites_data.
 */
public class FavouritePlace {
    public String placeId;
    public String placeType;
    public String placeName;
    public String placeAddress;
    public String placeLatitude;
    public String placeLongitude;
    public String placeDistance;
    public String placeDuration;
}
