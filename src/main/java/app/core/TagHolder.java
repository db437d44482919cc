/*
 * Takes a tag string in its constructor but does not store it.
 */
package app.core;

public class TagHolder {

    public TagHolder(String tag) {
    }
}
