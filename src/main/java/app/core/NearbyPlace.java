package app.core;

/**
 * One place of a nearby search, as PlacesParser fills it and the results list shows it.
 */
public class NearbyPlace {
    public String name = "";
    public String vicinity = "";
    public String icon = "";
    public String rating = "";
    public String latitude = "";
    public String longitude = "";
    public String reference = "";
    public String placeId = "";
    public String openNow = "";
    public boolean active;
    public String details = "";
    public String distanceText = "";
}
