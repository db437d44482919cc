/*
 * Shares an application context, volatile so other threads see updates, and a copy-on-write
 * listener set that can be iterated while it changes.
 */
package app.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextListenerRegistry {
    public volatile Context appContext;
    public final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();
}
