// Stand-in for the ads SDK's ad request info holder.
package app.core;

public class AdRequestInfoHolder {
    public AdRequestInfoHolder(AdRequestInfo info) {
    }
}
