// Stand-in for the ads SDK's callback applied to an ad with its payload.
package app.core;

import java.util.Map;

public interface AdCallback {
    void apply(Object ad, Map payload);
}
