// Stand-in for the ads SDK's ad request info.
package app.core;

public class AdRequestInfo {
    public String poolKey;
}
