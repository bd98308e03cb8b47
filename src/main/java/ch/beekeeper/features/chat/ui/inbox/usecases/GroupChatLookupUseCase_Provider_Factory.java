/*
 * Builds the nested GroupChatLookupUseCase.Provider type by handing it a provider of
 * GroupChatLookupUseCase rather than a finished instance. Unlike factories that resolve their
 * dependencies in get, this one forwards the stored provider unchanged. When and how often a
 * lookup use case is obtained is therefore left to the nested type.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GroupChatLookupUseCase_Provider_Factory implements Factory<GroupChatLookupUseCase.Provider> {
    private final Provider<GroupChatLookupUseCase> providerProvider;

    public GroupChatLookupUseCase_Provider_Factory(
            Provider<GroupChatLookupUseCase> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public GroupChatLookupUseCase.Provider get() {
        // The stored provider's get is not called here. newInstance accepts the field because it
        // takes a javax.inject.Provider, which the Dagger provider type is assignable to.
        return newInstance(providerProvider);
    }

    public static GroupChatLookupUseCase_Provider_Factory create(
            javax.inject.Provider<GroupChatLookupUseCase> providerProvider) {
        return new GroupChatLookupUseCase_Provider_Factory(Providers.asDaggerProvider(providerProvider));
    }

    public static GroupChatLookupUseCase_Provider_Factory create(
            Provider<GroupChatLookupUseCase> providerProvider) {
        return new GroupChatLookupUseCase_Provider_Factory(providerProvider);
    }

    /**
     * Takes the provider itself, so callers pass something that can be resolved later, not a
     * resolved use case.
     */
    public static GroupChatLookupUseCase.Provider newInstance(
            javax.inject.Provider<GroupChatLookupUseCase> provider) {
        return new GroupChatLookupUseCase.Provider(provider);
    }
}
