/*
 * Builds ObserveChatsConnectionBarUseCase objects around an ObserveChatsConnectionUseCaseType
 * dependency. Which implementation arrives is decided by whatever is bound to that type, not by
 * this class. Each get call resolves the dependency through the stored provider and passes it to
 * newInstance, which calls the constructor.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ObserveChatsConnectionUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveChatsConnectionBarUseCase_Factory implements Factory<ObserveChatsConnectionBarUseCase> {
    /**
     * Holds the provider for the declared type. The concrete object it yields can differ between
     * bindings without changing this factory.
     */
    private final Provider<ObserveChatsConnectionUseCaseType> observeChatsConnectionUseCaseProvider;

    public ObserveChatsConnectionBarUseCase_Factory(
            Provider<ObserveChatsConnectionUseCaseType> observeChatsConnectionUseCaseProvider) {
        this.observeChatsConnectionUseCaseProvider = observeChatsConnectionUseCaseProvider;
    }

    @Override
    public ObserveChatsConnectionBarUseCase get() {
        // A new bar use case is created on every call, wrapping whichever connection-observing
        // object the provider returns.
        return newInstance(observeChatsConnectionUseCaseProvider.get());
    }

    public static ObserveChatsConnectionBarUseCase_Factory create(
            javax.inject.Provider<ObserveChatsConnectionUseCaseType> observeChatsConnectionUseCaseProvider) {
        // Adapting the javax.inject provider gives both create overloads the same stored field
        // type.
        return new ObserveChatsConnectionBarUseCase_Factory(
                Providers.asDaggerProvider(observeChatsConnectionUseCaseProvider));
    }

    public static ObserveChatsConnectionBarUseCase_Factory create(
            Provider<ObserveChatsConnectionUseCaseType> observeChatsConnectionUseCaseProvider) {
        return new ObserveChatsConnectionBarUseCase_Factory(observeChatsConnectionUseCaseProvider);
    }

    public static ObserveChatsConnectionBarUseCase newInstance(
            ObserveChatsConnectionUseCaseType observeChatsConnectionUseCase) {
        return new ObserveChatsConnectionBarUseCase(observeChatsConnectionUseCase);
    }
}
