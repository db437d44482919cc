// Stand-in for the ads SDK's CSI key.
package app.core;

public class CsiKey {
    public CsiKey(String name, long id) {
    }
}
