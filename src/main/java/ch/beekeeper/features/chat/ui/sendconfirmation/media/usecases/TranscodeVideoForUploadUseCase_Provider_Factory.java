/*
 * Supplies TranscodeVideoForUploadUseCase.Provider objects for Dagger, each wrapping the provider
 * of the use case rather than a resolved use case.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TranscodeVideoForUploadUseCase_Provider_Factory implements Factory<TranscodeVideoForUploadUseCase.Provider> {
  private final Provider<TranscodeVideoForUploadUseCase> providerProvider;

  public TranscodeVideoForUploadUseCase_Provider_Factory(
      Provider<TranscodeVideoForUploadUseCase> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TranscodeVideoForUploadUseCase.Provider get() {
    // Passes providerProvider itself, not its get() result, so no use case is built here; this
    // compiles because dagger.internal.Provider extends javax.inject.Provider, the type
    // newInstance takes.
    return newInstance(providerProvider);
  }

  /**
   * Converts the javax.inject provider to the dagger type stored in the field.
   */
  public static TranscodeVideoForUploadUseCase_Provider_Factory create(
      javax.inject.Provider<TranscodeVideoForUploadUseCase> providerProvider) {
    return new TranscodeVideoForUploadUseCase_Provider_Factory(Providers.asDaggerProvider(providerProvider));
  }

  public static TranscodeVideoForUploadUseCase_Provider_Factory create(
      Provider<TranscodeVideoForUploadUseCase> providerProvider) {
    return new TranscodeVideoForUploadUseCase_Provider_Factory(providerProvider);
  }

  public static TranscodeVideoForUploadUseCase.Provider newInstance(
      javax.inject.Provider<TranscodeVideoForUploadUseCase> provider) {
    return new TranscodeVideoForUploadUseCase.Provider(provider);
  }
}
