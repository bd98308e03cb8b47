/*
 * Supplies AttachmentTypeOptionsUseCase instances by holding one provider per constructor
 * dependency and resolving both only when get() is called. Callers obtain the factory through
 * either create overload and then call get() for each new use case. newInstance builds one
 * directly from values already in hand.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AttachmentTypeOptionsUseCase_Factory implements Factory<AttachmentTypeOptionsUseCase> {
  /**
   * Held rather than resolved at construction, so the DeviceUtils is looked up anew on every get()
   * call.
   */
  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public AttachmentTypeOptionsUseCase_Factory(Provider<DeviceUtils> deviceUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public AttachmentTypeOptionsUseCase get() {
    return newInstance(deviceUtilsProvider.get(), featureFlagsProvider.get());
  }

  public static AttachmentTypeOptionsUseCase_Factory create(
      javax.inject.Provider<DeviceUtils> deviceUtilsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // Each javax.inject provider is wrapped so that the fields keep a single Provider type.
    return new AttachmentTypeOptionsUseCase_Factory(Providers.asDaggerProvider(deviceUtilsProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static AttachmentTypeOptionsUseCase_Factory create(
      Provider<DeviceUtils> deviceUtilsProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new AttachmentTypeOptionsUseCase_Factory(deviceUtilsProvider, featureFlagsProvider);
  }

  public static AttachmentTypeOptionsUseCase newInstance(DeviceUtils deviceUtils,
      FeatureFlags featureFlags) {
    return new AttachmentTypeOptionsUseCase(deviceUtils, featureFlags);
  }
}
