/*
 * Supplies a Retrofit from NetworkModule.provideRetrofitForFileUploader. That method takes no
 * dependencies, so a single shared factory object serves every caller.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitForFileUploaderFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideRetrofitForFileUploader();
  }

  public static NetworkModule_ProvideRetrofitForFileUploaderFactory create() {
    // Returns the same factory object every time; get() on it still calls the module method anew.
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideRetrofitForFileUploader() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideRetrofitForFileUploader());
  }

  private static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first accessed; JVM class initialization ensures one
     * instance even under concurrent create() calls.
     */
    static final NetworkModule_ProvideRetrofitForFileUploaderFactory INSTANCE = new NetworkModule_ProvideRetrofitForFileUploaderFactory();
  }
}
