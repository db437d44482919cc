// Stand-in for the ads SDK's rewarded ad load callback.
package app.core;

public interface RewardedLoadCallback {
}
