/*
 * Builds PostDraftRepository objects for Dagger from a PostDraftDAO and a MediumWrapperDAO, each
 * obtained from its own provider. The providers are stored once in final fields and read on every
 * get(). get() then delegates to newInstance, so the repository's constructor is called in only
 * one place. The javax.inject create overload wraps both providers with
 * Providers.asDaggerProvider, and the other overload passes them through unchanged.
 */
package ch.beekeeper.sdk.core.domains.streams.posts.draft;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PostDraftRepository_Factory implements Factory<PostDraftRepository> {
  private final Provider<PostDraftDAO> postDraftDAOProvider;

  private final Provider<MediumWrapperDAO> mediumWrapperDAOProvider;

  public PostDraftRepository_Factory(Provider<PostDraftDAO> postDraftDAOProvider,
      Provider<MediumWrapperDAO> mediumWrapperDAOProvider) {
    this.postDraftDAOProvider = postDraftDAOProvider;
    this.mediumWrapperDAOProvider = mediumWrapperDAOProvider;
  }

  /**
   * Each call produces a separate repository, and the draft DAO is requested before the medium
   * wrapper DAO.
   */
  @Override
  public PostDraftRepository get() {
    return newInstance(postDraftDAOProvider.get(), mediumWrapperDAOProvider.get());
  }

  public static PostDraftRepository_Factory create(
      javax.inject.Provider<PostDraftDAO> postDraftDAOProvider,
      javax.inject.Provider<MediumWrapperDAO> mediumWrapperDAOProvider) {
    return new PostDraftRepository_Factory(Providers.asDaggerProvider(postDraftDAOProvider), Providers.asDaggerProvider(mediumWrapperDAOProvider));
  }

  public static PostDraftRepository_Factory create(
      Provider<PostDraftDAO> postDraftDAOProvider,
      Provider<MediumWrapperDAO> mediumWrapperDAOProvider) {
    return new PostDraftRepository_Factory(postDraftDAOProvider, mediumWrapperDAOProvider);
  }

  public static PostDraftRepository newInstance(PostDraftDAO postDraftDAO,
      MediumWrapperDAO mediumWrapperDAO) {
    return new PostDraftRepository(postDraftDAO, mediumWrapperDAO);
  }
}
