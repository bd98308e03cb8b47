/*
 * Builds GetMediumTooBigDialogUseCase objects that need an Android Context taken from a stored
 * provider. get() resolves the Context on every call and passes it to newInstance. The create
 * overloads accept either a javax.inject provider, which is wrapped with
 * Providers.asDaggerProvider, or a dagger.internal provider as it is.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetMediumTooBigDialogUseCase_Factory implements Factory<GetMediumTooBigDialogUseCase> {
  private final Provider<Context> contextProvider;

  public GetMediumTooBigDialogUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetMediumTooBigDialogUseCase get() {
    // The provider decides on each call which Context the use case receives; the factory does not
    // fix it when it is built.
    return newInstance(contextProvider.get());
  }

  public static GetMediumTooBigDialogUseCase_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new GetMediumTooBigDialogUseCase_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static GetMediumTooBigDialogUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetMediumTooBigDialogUseCase_Factory(contextProvider);
  }

  public static GetMediumTooBigDialogUseCase newInstance(Context context) {
    return new GetMediumTooBigDialogUseCase(context);
  }
}
