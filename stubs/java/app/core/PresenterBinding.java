// Stand-in for the ads SDK's presenter bound to its view holder.
package app.core;

public class PresenterBinding {
    public PresenterBinding(AdPresenter presenter, AdViewHolder viewHolder) {
    }
}
