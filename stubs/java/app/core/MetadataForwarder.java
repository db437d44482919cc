// Stand-in for the ads SDK's metadata forwarder.
package app.core;

public class MetadataForwarder implements ListenerUtils.Action {
    public MetadataForwarder(AdEvent event) {
    }

    @Override
    public void run(Object listener) {
    }
}
