// Stand-in for the ads SDK's context service.
package app.core;

import android.content.Context;

public class ContextService {
    public ContextService(Context context, ServiceConfig config) {
    }
}
