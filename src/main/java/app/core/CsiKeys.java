/*
 * Declares one CSI key and an array that lists it.
 */
package app.core;

public final class CsiKeys {
    public static final CsiKey additionalVideoCsi = new CsiKey("additional_video_csi", 1L);
    public static final CsiKey[] csiKeys = {additionalVideoCsi};
}
