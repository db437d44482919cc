// Stand-in for the Maps SDK's BitmapDescriptor: a marker icon, wrapped for a binder.
package app.core;

public final class IconDescriptor {
    public final BinderConverter wrapper;

    public IconDescriptor(BinderConverter wrapper) {
        this.wrapper = wrapper;
    }
}
