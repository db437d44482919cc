package app.core;

/**
 * One step's instruction text of a route.
 */
public class RouteInstruction {
    public final String text;

    public RouteInstruction(String text) {
        this.text = text;
    }
}
