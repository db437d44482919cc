/*
 * On lifecycle stop, clears the state of the holder's component, if one is present, by treating it
 * as a ComponentRenderer.
 */
package app.core;

public final class FeatureCleanupListener implements LifecycleListener {
    public final ComponentHolder host;

    @Override
    public final void onLifecycleStop() {
        if (this.host.getComponent() != null) {
            ((ComponentRenderer) this.host.getComponent()).clearState();
        }
    }

    public FeatureCleanupListener(ComponentHolder host) {
        this.host = host;
    }
}
