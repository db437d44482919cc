// Stand-in for the ads SDK's cache entry statistics.
package app.core;

public class EntryStats {
    public AccessInfo accessInfo;
}
