package app.core;

/**
 * One query-autocomplete prediction: its text and place id ("" when the answer has none).
 */
public class PlacePrediction {
    public String description;
    public String placeId;

    public PlacePrediction(String description, String placeId) {
        this.description = description;
        this.placeId = placeId;
    }
}
