/*
 * Names each thread from the default factory "PlayBillingLibrary-" plus a running count that
 * starts at 1.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    /**
     * The billing client argument is not kept.
     */
    public BillingThreadFactory(BillingClientImpl billingClient) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultThreadFactory.newThread(runnable);
        // getAndIncrement is atomic, so threads created at the same time still get distinct
        // numbers: 1, then 2, and so on.
        int andIncrement = this.threadCounter.getAndIncrement();
        StringBuilder sb = new StringBuilder(30);
        sb.append("PlayBillingLibrary-");
        sb.append(andIncrement);
        newThread.setName(sb.toString());
        return newThread;
    }
}
