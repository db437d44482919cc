// Stand-in for the ads SDK's script log bridge.
package app.core;

import java.util.List;

public class LogBridge {
    public Output output;

    public interface Output {
        void log(int level, String message, List extras, boolean verbose, boolean includeStack);
    }
}
