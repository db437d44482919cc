/*
 * Reports a new video width and height to the size callback of the dispatcher's listener, when one
 * is set; rotation and aspect ratio are stored but not passed on.
 */
package app.core;

public final class ViewSizeUpdater implements Runnable {
    public final EventDispatcher dispatcher;
    public final int width;
    public final int height;
    public final int rotation;
    public final float aspectRatio;

    public ViewSizeUpdater(EventDispatcher dispatcher, int width, int height, int rotation, float aspectRatio) {
        this.dispatcher = dispatcher;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final void run() {
        VideoEventListener listener = dispatcher.listener;
        // The listener must be a PlayerHost, or this cast throws ClassCastException.
        SizeCallback callback = ((PlayerHost) listener).sizeCallback;
        if (callback != null) {
            callback.onSizeChanged(width, height);
        }
    }
}
