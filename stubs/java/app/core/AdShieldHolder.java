// Stand-in for the ads SDK's ad shield state.
package app.core;

import android.content.Context;
import android.os.ConditionVariable;

public class AdShieldHolder {
    public static final ConditionVariable initLock = new ConditionVariable();
    public static AdShieldLogger logger;
    public Boolean enabled;
    public Owner owner;

    public static class Owner {
        public Context context;
    }
}
