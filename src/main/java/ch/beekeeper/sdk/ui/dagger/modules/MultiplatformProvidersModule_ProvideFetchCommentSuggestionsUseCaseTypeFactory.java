/*
 * Exposes the module's comment-suggestions method as a Factory. get obtains a BriteRel from its
 * provider on each call and hands it to the static helper. The helper invokes the module and turns
 * a null result into a NullPointerException. The class holds no state besides the provider. The
 * javax create overload wraps its argument with Providers.asDaggerProvider before construction.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchCommentSuggestionsUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the comment-suggestions use case by passing the BriteRel to the module method.
 */
public final class MultiplatformProvidersModule_ProvideFetchCommentSuggestionsUseCaseTypeFactory implements Factory<FetchCommentSuggestionsUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideFetchCommentSuggestionsUseCaseTypeFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public FetchCommentSuggestionsUseCaseType get() {
    // If the BriteRel provider throws, the module method is never reached.
    return provideFetchCommentSuggestionsUseCaseType(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideFetchCommentSuggestionsUseCaseTypeFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideFetchCommentSuggestionsUseCaseTypeFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideFetchCommentSuggestionsUseCaseTypeFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideFetchCommentSuggestionsUseCaseTypeFactory(briteRelProvider);
  }

  public static FetchCommentSuggestionsUseCaseType provideFetchCommentSuggestionsUseCaseType(
      BriteRel briteRel) {
    // checkNotNullFromProvides guarantees a non-null use case or an exception, never a silent
    // null.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideFetchCommentSuggestionsUseCaseType(briteRel));
  }
}
