// Stand-in for the ads SDK's access record of a cache entry.
package app.core;

public class AccessInfo {
    public boolean stale;
    public int accessCount;

    public AccessInfo copy() {
        AccessInfo copy = new AccessInfo();
        copy.stale = stale;
        copy.accessCount = accessCount;
        return copy;
    }
}
