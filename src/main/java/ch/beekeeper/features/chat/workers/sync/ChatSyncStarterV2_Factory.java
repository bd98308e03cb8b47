/*
 * Builds ChatSyncStarterV2 through its constructor. get() takes a WorkUtil, a JobServiceUtil and a
 * ChatsSyncWorkerV2Executor from the providers and passes them to newInstance. The two create
 * overloads differ only in whether they accept javax.inject or Dagger providers.
 */
package ch.beekeeper.features.chat.workers.sync;

import ch.beekeeper.features.chat.workers.ChatsSyncWorkerV2Executor;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatSyncStarterV2_Factory implements Factory<ChatSyncStarterV2> {
  private final Provider<WorkUtil> workUtilProvider;

  private final Provider<JobServiceUtil> jobServiceUtilProvider;

  private final Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider;

  public ChatSyncStarterV2_Factory(Provider<WorkUtil> workUtilProvider,
      Provider<JobServiceUtil> jobServiceUtilProvider,
      Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider) {
    this.workUtilProvider = workUtilProvider;
    this.jobServiceUtilProvider = jobServiceUtilProvider;
    this.chatsSyncWorkerV2ExecutorProvider = chatsSyncWorkerV2ExecutorProvider;
  }

  @Override
  public ChatSyncStarterV2 get() {
    // Nothing is cached here, so every get() call constructs a new starter and pulls fresh values
    // from all three providers.
    return newInstance(workUtilProvider.get(), jobServiceUtilProvider.get(), chatsSyncWorkerV2ExecutorProvider.get());
  }

  public static ChatSyncStarterV2_Factory create(javax.inject.Provider<WorkUtil> workUtilProvider,
      javax.inject.Provider<JobServiceUtil> jobServiceUtilProvider,
      javax.inject.Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider) {
    return new ChatSyncStarterV2_Factory(Providers.asDaggerProvider(workUtilProvider), Providers.asDaggerProvider(jobServiceUtilProvider), Providers.asDaggerProvider(chatsSyncWorkerV2ExecutorProvider));
  }

  public static ChatSyncStarterV2_Factory create(Provider<WorkUtil> workUtilProvider,
      Provider<JobServiceUtil> jobServiceUtilProvider,
      Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider) {
    return new ChatSyncStarterV2_Factory(workUtilProvider, jobServiceUtilProvider, chatsSyncWorkerV2ExecutorProvider);
  }

  /**
   * Argument order must match the ChatSyncStarterV2 constructor exactly; newInstance is also
   * usable on its own when the three dependencies are already at hand.
   */
  public static ChatSyncStarterV2 newInstance(WorkUtil workUtil, JobServiceUtil jobServiceUtil,
      ChatsSyncWorkerV2Executor chatsSyncWorkerV2Executor) {
    return new ChatSyncStarterV2(workUtil, jobServiceUtil, chatsSyncWorkerV2Executor);
  }
}
