// Stand-in for the ads SDK's protobuf-lite message builder.
package app.core;

public class MessageBuilder {
    public boolean isBuilt;
    public Object instance;

    public void copyOnWrite() {
    }
}
