/*
 * Builds PromptRepository objects from a single PromptServiceProvider taken from a stored
 * provider. get resolves that provider on every call and passes the value to newInstance, so each
 * call returns a new repository. The create overloads accept Dagger or javax.inject providers,
 * wrapping the latter.
 */
package ch.beekeeper.sdk.core.domains.prompts;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PromptRepository_Factory implements Factory<PromptRepository> {
  private final Provider<PromptServiceProvider> promptServiceProvider;

  public PromptRepository_Factory(Provider<PromptServiceProvider> promptServiceProvider) {
    this.promptServiceProvider = promptServiceProvider;
  }

  @Override
  public PromptRepository get() {
    return newInstance(promptServiceProvider.get());
  }

  public static PromptRepository_Factory create(
      javax.inject.Provider<PromptServiceProvider> promptServiceProvider) {
    return new PromptRepository_Factory(Providers.asDaggerProvider(promptServiceProvider));
  }

  public static PromptRepository_Factory create(
      Provider<PromptServiceProvider> promptServiceProvider) {
    return new PromptRepository_Factory(promptServiceProvider);
  }

  /**
   * Usable directly when the service provider is already at hand.
   */
  public static PromptRepository newInstance(PromptServiceProvider promptServiceProvider) {
    return new PromptRepository(promptServiceProvider);
  }
}
