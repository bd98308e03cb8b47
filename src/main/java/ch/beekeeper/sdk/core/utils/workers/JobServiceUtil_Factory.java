/*
 * Supplies JobServiceUtil to Dagger from a Context provider; either provider type may be passed to
 * create.
 */
package ch.beekeeper.sdk.core.utils.workers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Unscoped: every get() builds a new JobServiceUtil with the context its provider yields then.
 */
public final class JobServiceUtil_Factory implements Factory<JobServiceUtil> {
  private final Provider<Context> contextProvider;

  public JobServiceUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JobServiceUtil get() {
    return newInstance(contextProvider.get());
  }

  public static JobServiceUtil_Factory create(javax.inject.Provider<Context> contextProvider) {
    // The javax.inject provider is wrapped, so only Dagger's Provider type is stored.
    return new JobServiceUtil_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static JobServiceUtil_Factory create(Provider<Context> contextProvider) {
    return new JobServiceUtil_Factory(contextProvider);
  }

  /**
   * Builds from a context already in hand; get() calls this after reading the provider.
   */
  public static JobServiceUtil newInstance(Context context) {
    return new JobServiceUtil(context);
  }
}
