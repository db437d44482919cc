// Stand-in for the ads SDK's component renderer.
package app.core;

public interface ComponentRenderer extends ViewHandle {
    void clearState();

    void scrollTo(int x, int y, boolean animate);
}
