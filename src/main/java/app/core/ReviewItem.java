package app.core;

/**
 * One review of a place from the Place Details answer.
 */
public class ReviewItem {
    public String authorName = "";
    public float rating = 0;
    public String relativeTime = "";
    public String text = "";
}
