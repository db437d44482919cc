// Stand-in for the ads SDK's listener dispatch helper.
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public class ListenerUtils {
    public static <T> void dispatch(AtomicReference<T> reference, Action<T> action) {
        T listener = reference.get();
        if (listener != null) {
            action.run(listener);
        }
    }

    public interface Action<T> {
        void run(T listener);
    }
}
