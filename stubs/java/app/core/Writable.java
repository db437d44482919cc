// Stand-in for the ads SDK's value that writes itself to a Writer.
package app.core;

public interface Writable {
    void writeTo(Writer writer);
}
