// Stand-in for the ads SDK's rewarded video listener.
package app.core;

public interface RewardedVideoListener {
}
