// Stand-in for the media player's extractor handle.
package app.core;

public class ExtractorHandle {
}
