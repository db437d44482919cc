// Stand-in for the ads SDK's content opt-out listener.
package app.core;

import java.util.Map;

public interface OptOutListener {
    void onContentOptOutChanged(Map<String, String> values);
}
