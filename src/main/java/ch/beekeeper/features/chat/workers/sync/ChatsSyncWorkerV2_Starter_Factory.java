/*
 * Builds ChatsSyncWorkerV2.Starter objects for Dagger. On every call, get() pulls a WorkUtil and a
 * FeatureFlags from the two stored providers and hands them to newInstance, which calls the
 * Starter constructor. Each call therefore yields a new Starter, though the providers may still
 * hand back shared dependencies.
 */
package ch.beekeeper.features.chat.workers.sync;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatsSyncWorkerV2_Starter_Factory implements Factory<ChatsSyncWorkerV2.Starter> {
  private final Provider<WorkUtil> workUtilProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public ChatsSyncWorkerV2_Starter_Factory(Provider<WorkUtil> workUtilProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.workUtilProvider = workUtilProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ChatsSyncWorkerV2.Starter get() {
    // The providers are read here, not in the constructor, so both dependencies are resolved only
    // when a Starter is requested.
    return newInstance(workUtilProvider.get(), featureFlagsProvider.get());
  }

  public static ChatsSyncWorkerV2_Starter_Factory create(Provider<WorkUtil> workUtilProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ChatsSyncWorkerV2_Starter_Factory(workUtilProvider, featureFlagsProvider);
  }

  public static ChatsSyncWorkerV2.Starter newInstance(WorkUtil workUtil,
      FeatureFlags featureFlags) {
    return new ChatsSyncWorkerV2.Starter(workUtil, featureFlags);
  }
}
