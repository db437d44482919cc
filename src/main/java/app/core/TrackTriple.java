/*
 * Bundles one extractor, one decoder and one renderer handle into a single object whose references
 * are fixed at construction.
 */
package app.core;

public final class TrackTriple {
	public final ExtractorHandle extractor;
	public final DecoderHandle decoder;
	public final RendererHandle renderer;

	public TrackTriple(ExtractorHandle extractor, DecoderHandle decoder, RendererHandle renderer) {
		this.extractor = extractor;
		this.decoder = decoder;
		this.renderer = renderer;
	}
}
