// Stand-in for androidx.browser's CustomTabsService: the calls a custom tabs service answers.
package androidx.browser.customtabs;

import android.net.Uri;
import android.os.Bundle;
import app.core.SessionWrapper;
import java.util.List;

/**
 * Unlike the library's CustomTabsService, which is an Android Service, this extends nothing and
 * only declares the abstract calls.
 */
public abstract class CustomTabsService {
    public abstract boolean warmup(long flags);

    public abstract boolean mayLaunchUrl(SessionWrapper session, Uri url, Bundle extras, List<Bundle> otherLikelyBundles);

    public abstract Bundle extraCommand(String commandName, Bundle args);

    public abstract boolean updateVisuals(SessionWrapper session, Bundle bundle);

    public abstract boolean requestPostMessageChannel(SessionWrapper session, Uri postMessageOrigin);

    public abstract int postMessage(SessionWrapper session, String message, Bundle extras);

    public abstract boolean validateRelationship(SessionWrapper session, int relation, Uri origin, Bundle extras);
}
