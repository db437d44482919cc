package app.core;

import java.util.ArrayList;

/**
 * One place as the Place Details service describes it. Every text is "" when the answer lacks
 * it; distance and duration are the values the nearby list showed for the place.
 */
public class PlaceDetailItem {
    public String placeId = "";
    public String name = "";
    public String address = "";
    public String latitude = "";
    public String longitude = "";
    public String phone = "";
    public String website = "";
    public String rating = "";
    public String distance = "";
    public String duration = "";
    public String facebookId = "";
    public boolean openNow = false;
    public ArrayList<ReviewItem> reviews = new ArrayList<ReviewItem>();
}
