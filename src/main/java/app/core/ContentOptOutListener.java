/*
 * Listens for content opt-out changes and copies the vertical opt-out flag from the received map
 * into the shared ContentSettings.
 */
package app.core;

import java.util.Map;

public final class ContentOptOutListener implements OptOutListener {
    public final ContentSettings settings;

    @Override
    public final void onContentOptOutChanged(Map<String, String> map) {
        // parseBoolean returns true only for "true" in any case, so a null or other value stores
        // false.
        settings.setVerticalOptedOut(Boolean.parseBoolean(map.get("content_vertical_opted_out")));
    }

    public ContentOptOutListener(ContentSettings settings) {
        this.settings = settings;
    }
}
