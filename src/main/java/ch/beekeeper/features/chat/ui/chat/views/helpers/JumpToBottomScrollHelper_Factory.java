/*
 * Builds JumpToBottomScrollHelper objects for Dagger from two providers, one for a Context and one
 * for a SchedulerProvider. The providers are stored when the factory is built and are only asked
 * for values inside get(), which hands those values to newInstance. Each get() therefore makes a
 * new helper.
 */
package ch.beekeeper.features.chat.ui.chat.views.helpers;

import android.content.Context;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class JumpToBottomScrollHelper_Factory implements Factory<JumpToBottomScrollHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only keeps the providers and resolves nothing, so building the factory does not need either
   * dependency to exist yet.
   */
  public JumpToBottomScrollHelper_Factory(Provider<Context> contextProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public JumpToBottomScrollHelper get() {
    return newInstance(contextProvider.get(), schedulerProvider.get());
  }

  /**
   * Takes javax.inject providers and wraps each with Providers.asDaggerProvider, because the
   * constructor accepts Dagger's own Provider type.
   */
  public static JumpToBottomScrollHelper_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new JumpToBottomScrollHelper_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static JumpToBottomScrollHelper_Factory create(Provider<Context> contextProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new JumpToBottomScrollHelper_Factory(contextProvider, schedulerProvider);
  }

  public static JumpToBottomScrollHelper newInstance(Context context,
      SchedulerProvider schedulerProvider) {
    return new JumpToBottomScrollHelper(context, schedulerProvider);
  }
}
