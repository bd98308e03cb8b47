/*
 * Builds GetOrFetchMessageInfoUseCase objects for dependency injection from seven dependencies.
 * The constructor stores one provider per dependency. Each get() asks every provider for a value
 * and hands the results to newInstance, which calls the use-case constructor, so every get()
 * returns a new use case. The two create overloads build the factory from either javax.inject or
 * Dagger providers, and wrap the javax.inject ones with Providers.asDaggerProvider so that the
 * fields always hold a single provider type.
 */
package ch.beekeeper.features.chat.ui.messageinfo.usecases;

import ch.beekeeper.features.chat.data.repositories.ChatRepository;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.ui.chat.utils.MessageLookupUtil;
import ch.beekeeper.features.chat.ui.chat.utils.RepliedMessageMapper;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetOrFetchMessageInfoUseCase_Factory implements Factory<GetOrFetchMessageInfoUseCase> {
  /**
   * A Dagger provider whose value is the nested type SimpleProfileLookupUseCase.Provider.
   * newInstance passes that inner object on under the same parameter name, so keep the two
   * meanings of Provider apart when editing.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<RepliedMessageMapper> repliedMessageMapperProvider;

  private final Provider<MessageLookupUtil> messageLookupUtilProvider;

  /**
   * Despite its name, this field is a Dagger provider of SchedulerProvider. get() unwraps it once
   * on each call, and the newInstance parameter of the same name is the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs. The
   * parameter order here must match the order used by both create overloads.
   */
  public GetOrFetchMessageInfoUseCase_Factory(
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<RepliedMessageMapper> repliedMessageMapperProvider,
      Provider<MessageLookupUtil> messageLookupUtilProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<FeatureFlags> featureFlagsProvider) {
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.repliedMessageMapperProvider = repliedMessageMapperProvider;
    this.messageLookupUtilProvider = messageLookupUtilProvider;
    this.schedulerProvider = schedulerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public GetOrFetchMessageInfoUseCase get() {
    // Java evaluates these get() calls left to right, so dependencies are resolved in the listed
    // order. If any provider throws, the call aborts before the use case is built, and each
    // value's position must match the newInstance parameter list.
    return newInstance(simpleProfileLookupUseCaseProvider.get(), messageRepositoryProvider.get(), chatRepositoryProvider.get(), repliedMessageMapperProvider.get(), messageLookupUtilProvider.get(), schedulerProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Adapts plain javax.inject providers by wrapping each one with Providers.asDaggerProvider
   * before construction.
   */
  public static GetOrFetchMessageInfoUseCase_Factory create(
      javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<ChatRepository> chatRepositoryProvider,
      javax.inject.Provider<RepliedMessageMapper> repliedMessageMapperProvider,
      javax.inject.Provider<MessageLookupUtil> messageLookupUtilProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new GetOrFetchMessageInfoUseCase_Factory(Providers.asDaggerProvider(simpleProfileLookupUseCaseProvider), Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(chatRepositoryProvider), Providers.asDaggerProvider(repliedMessageMapperProvider), Providers.asDaggerProvider(messageLookupUtilProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  /**
   * Takes providers that are already of the Dagger type and passes them straight to the
   * constructor without wrapping.
   */
  public static GetOrFetchMessageInfoUseCase_Factory create(
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<RepliedMessageMapper> repliedMessageMapperProvider,
      Provider<MessageLookupUtil> messageLookupUtilProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new GetOrFetchMessageInfoUseCase_Factory(simpleProfileLookupUseCaseProvider, messageRepositoryProvider, chatRepositoryProvider, repliedMessageMapperProvider, messageLookupUtilProvider, schedulerProvider, featureFlagsProvider);
  }

  /**
   * Builds the use case from ready values and skips the providers entirely, for callers that
   * already hold every dependency.
   */
  public static GetOrFetchMessageInfoUseCase newInstance(
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCaseProvider,
      MessageRepository messageRepository, ChatRepository chatRepository,
      RepliedMessageMapper repliedMessageMapper, MessageLookupUtil messageLookupUtil,
      SchedulerProvider schedulerProvider, FeatureFlags featureFlags) {
    return new GetOrFetchMessageInfoUseCase(simpleProfileLookupUseCaseProvider, messageRepository, chatRepository, repliedMessageMapper, messageLookupUtil, schedulerProvider, featureFlags);
  }
}
