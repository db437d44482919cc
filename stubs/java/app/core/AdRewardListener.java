// Stand-in for the ads SDK's ad reward listener.
package app.core;

public interface AdRewardListener {
}
