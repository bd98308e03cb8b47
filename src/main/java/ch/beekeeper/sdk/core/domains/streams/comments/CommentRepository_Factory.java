/*
 * Wires a CommentRepository from three dependencies: a CommentDAO, a CommentServiceProvider and
 * AppPreferences, each supplied by a separate provider. Calling get() pulls one value from each
 * provider in that fixed order and constructs a new repository through newInstance. Both create
 * overloads funnel into the same constructor, the javax.inject variant wrapping every provider
 * with Providers.asDaggerProvider beforehand.
 */
package ch.beekeeper.sdk.core.domains.streams.comments;

import ch.beekeeper.sdk.core.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CommentRepository_Factory implements Factory<CommentRepository> {
  private final Provider<CommentDAO> commentDAOProvider;

  private final Provider<CommentServiceProvider> commentServiceProvider;

  /**
   * The third dependency and the only one imported from outside this package; it is forwarded
   * untouched as the last constructor argument.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public CommentRepository_Factory(Provider<CommentDAO> commentDAOProvider,
      Provider<CommentServiceProvider> commentServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.commentDAOProvider = commentDAOProvider;
    this.commentServiceProvider = commentServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public CommentRepository get() {
    // Providers are resolved left to right, so the DAO is obtained before the service and the
    // preferences.
    return newInstance(commentDAOProvider.get(), commentServiceProvider.get(), appPreferencesProvider.get());
  }

  public static CommentRepository_Factory create(
      javax.inject.Provider<CommentDAO> commentDAOProvider,
      javax.inject.Provider<CommentServiceProvider> commentServiceProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider) {
    return new CommentRepository_Factory(Providers.asDaggerProvider(commentDAOProvider),
        Providers.asDaggerProvider(commentServiceProvider),
        Providers.asDaggerProvider(appPreferencesProvider));
  }

  public static CommentRepository_Factory create(Provider<CommentDAO> commentDAOProvider,
      Provider<CommentServiceProvider> commentServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CommentRepository_Factory(commentDAOProvider, commentServiceProvider, appPreferencesProvider);
  }

  public static CommentRepository newInstance(CommentDAO commentDAO,
      CommentServiceProvider commentServiceProvider, AppPreferences appPreferences) {
    return new CommentRepository(commentDAO, commentServiceProvider, appPreferences);
  }
}
