/*
 * Builds GetClientVersionUpgradeActionsUseCase for Dagger from a provider of DropSharedDbAction.
 * get() resolves the action and passes it to newInstance, which calls the constructor. The create
 * overloads accept either a dagger.internal or a javax.inject provider and end in the same
 * constructor.
 */
package ch.beekeeper.sdk.core.utils.versions;

import ch.beekeeper.sdk.core.utils.versions.actions.DropSharedDbAction;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetClientVersionUpgradeActionsUseCase_Factory implements Factory<GetClientVersionUpgradeActionsUseCase> {
    private final Provider<DropSharedDbAction> dropSharedDbActionProvider;

    public GetClientVersionUpgradeActionsUseCase_Factory(Provider<DropSharedDbAction> provider) {
        this.dropSharedDbActionProvider = provider;
    }

    @Override // javax.inject.Provider
    public GetClientVersionUpgradeActionsUseCase get() {
        // The action is obtained anew from the provider each time, so whether use cases share one
        // action depends on that provider, not on this factory.
        return newInstance(this.dropSharedDbActionProvider.get());
    }

    public static GetClientVersionUpgradeActionsUseCase_Factory create(javax.inject.Provider<DropSharedDbAction> provider) {
        return new GetClientVersionUpgradeActionsUseCase_Factory(Providers.asDaggerProvider(provider));
    }

    public static GetClientVersionUpgradeActionsUseCase_Factory create(Provider<DropSharedDbAction> provider) {
        return new GetClientVersionUpgradeActionsUseCase_Factory(provider);
    }

    public static GetClientVersionUpgradeActionsUseCase newInstance(DropSharedDbAction dropSharedDbAction) {
        return new GetClientVersionUpgradeActionsUseCase(dropSharedDbAction);
    }
}
