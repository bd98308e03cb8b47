/*
 * Supplies GetCurrentAppVersionUseCase, which has no dependencies, through a single lazily created
 * factory held in InstanceHolder.
 */
package ch.beekeeper.sdk.core.utils.versions;

import dagger.internal.Factory;

public final class GetCurrentAppVersionUseCase_Factory implements Factory<GetCurrentAppVersionUseCase> {

    private static final class InstanceHolder {
        static final GetCurrentAppVersionUseCase_Factory INSTANCE = new GetCurrentAppVersionUseCase_Factory();
    }

    @Override // javax.inject.Provider
    public GetCurrentAppVersionUseCase get() {
        // Each call constructs a new use case; only the factory object is reused across create()
        // calls.
        return newInstance();
    }

    public static GetCurrentAppVersionUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetCurrentAppVersionUseCase newInstance() {
        return new GetCurrentAppVersionUseCase();
    }
}
