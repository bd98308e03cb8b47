/*
 * Builds ResourceUtilsImpl objects for dependency injection: get() pulls a Context from the stored
 * provider and hands it to newInstance, which calls the constructor. The create overloads choose
 * the provider type to store.
 */
package ch.beekeeper.sdk.ui.utils.resources;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ResourceUtilsImpl_Factory implements Factory<ResourceUtilsImpl> {
  private final Provider<Context> contextProvider;

  public ResourceUtilsImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceUtilsImpl get() {
    // The provider is asked again on every call, so each get() constructs a new ResourceUtilsImpl.
    return newInstance(contextProvider.get());
  }

  public static ResourceUtilsImpl_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new ResourceUtilsImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ResourceUtilsImpl_Factory create(Provider<Context> contextProvider) {
    return new ResourceUtilsImpl_Factory(contextProvider);
  }

  public static ResourceUtilsImpl newInstance(Context context) {
    return new ResourceUtilsImpl(context);
  }
}
