/*
 * Provides SentryPerformanceTracker objects with no dependencies; create() always returns the same
 * factory, built lazily.
 */
package ch.beekeeper.sdk.core.utils.performance;

import dagger.internal.Factory;

public final class SentryPerformanceTracker_Factory implements Factory<SentryPerformanceTracker> {

    private static final class InstanceHolder {
        /**
         * The JVM initialises this once, on the first create() call, because the holder class is
         * initialised only on that first access.
         */
        static final SentryPerformanceTracker_Factory INSTANCE = new SentryPerformanceTracker_Factory();
    }

    @Override // javax.inject.Provider
    public SentryPerformanceTracker get() {
        return newInstance();
    }

    public static SentryPerformanceTracker_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SentryPerformanceTracker newInstance() {
        return new SentryPerformanceTracker();
    }
}
