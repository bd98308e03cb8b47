/*
 * Supplies MarkUploadedFileForDeletionUseCaseType instances on demand. The constructor stores a
 * BriteRel provider, get() resolves it and forwards the value to
 * provideMarkUploadedFileForDeletionUseCase, and that static method calls the module and checks
 * the result for null. The two create overloads differ only in the provider type they accept.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies a MarkUploadedFileForDeletionUseCaseType by passing a BriteRel into
 * MultiplatformProvidersModule.
 */
public final class MultiplatformProvidersModule_ProvideMarkUploadedFileForDeletionUseCaseFactory implements Factory<MarkUploadedFileForDeletionUseCaseType> {
  /**
   * Resolved on every get(), so any sharing of the BriteRel comes from this provider, not from the
   * factory.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideMarkUploadedFileForDeletionUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public MarkUploadedFileForDeletionUseCaseType get() {
    return provideMarkUploadedFileForDeletionUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideMarkUploadedFileForDeletionUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideMarkUploadedFileForDeletionUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  /**
   * Takes a dagger.internal.Provider directly, so no wrapping is needed.
   */
  public static MultiplatformProvidersModule_ProvideMarkUploadedFileForDeletionUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideMarkUploadedFileForDeletionUseCaseFactory(briteRelProvider);
  }

  public static MarkUploadedFileForDeletionUseCaseType provideMarkUploadedFileForDeletionUseCase(
      BriteRel briteRel) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideMarkUploadedFileForDeletionUseCase(briteRel));
  }
}
