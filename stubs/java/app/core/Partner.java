// Stand-in for the ads SDK's OMID partner.
package app.core;

import java.util.concurrent.Executor;

public class Partner {
    public String partnerName;

    public Executor getExecutor() {
        return null;
    }

    public String getVersion() {
        return null;
    }
}
