/*
 * Supplies UpdateGalleryMediaListUseCase.Provider objects for Dagger, each built around the
 * provider of the use case rather than a resolved use case.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateGalleryMediaListUseCase_Provider_Factory implements Factory<UpdateGalleryMediaListUseCase.Provider> {
  private final Provider<UpdateGalleryMediaListUseCase> providerProvider;

  public UpdateGalleryMediaListUseCase_Provider_Factory(
      Provider<UpdateGalleryMediaListUseCase> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public UpdateGalleryMediaListUseCase.Provider get() {
    // Passes providerProvider itself, which newInstance accepts because dagger.internal.Provider
    // extends javax.inject.Provider; no UpdateGalleryMediaListUseCase is built when this runs.
    return newInstance(providerProvider);
  }

  /**
   * Wraps the javax.inject provider in the dagger type held in the field.
   */
  public static UpdateGalleryMediaListUseCase_Provider_Factory create(
      javax.inject.Provider<UpdateGalleryMediaListUseCase> providerProvider) {
    return new UpdateGalleryMediaListUseCase_Provider_Factory(Providers.asDaggerProvider(providerProvider));
  }

  public static UpdateGalleryMediaListUseCase_Provider_Factory create(
      Provider<UpdateGalleryMediaListUseCase> providerProvider) {
    return new UpdateGalleryMediaListUseCase_Provider_Factory(providerProvider);
  }

  public static UpdateGalleryMediaListUseCase.Provider newInstance(
      javax.inject.Provider<UpdateGalleryMediaListUseCase> provider) {
    return new UpdateGalleryMediaListUseCase.Provider(provider);
  }
}
