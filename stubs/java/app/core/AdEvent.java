// Stand-in for the ads SDK's ad event.
package app.core;

public class AdEvent {
    public int code;
}
