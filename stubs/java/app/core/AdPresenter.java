// Stand-in for the ads SDK's ad presenter.
package app.core;

public class AdPresenter {
}
