// Stand-in for the ads SDK's ad view holder provider.
package app.core;

public class AdViewHolderProvider {
    public AdViewHolder provide() {
        return null;
    }
}
