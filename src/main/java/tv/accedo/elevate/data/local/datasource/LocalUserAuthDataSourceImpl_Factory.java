/*
 * Injection factory for LocalUserAuthDataSourceImpl, built from an application Context and a
 * ContentCacheSource. Each get pulls one value from every provider, context first, and constructs
 * a new instance through newInstance, which can also be called directly with values that are
 * already at hand.
 */
package tv.accedo.elevate.data.local.datasource;

import android.content.Context;

import javax.inject.Provider;

import app.repository2.ContentCacheSource;

public final class LocalUserAuthDataSourceImpl_Factory implements Provider {
  private final Provider<Context> applicationContextProvider;

  /**
   * Supplies the ContentCacheSource passed as the data source's second constructor argument.
   */
  private final Provider<ContentCacheSource> userAppPreferencesDataSourceProvider;

  public LocalUserAuthDataSourceImpl_Factory(Provider<Context> applicationContextProvider,
      Provider<ContentCacheSource> userAppPreferencesDataSourceProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.userAppPreferencesDataSourceProvider = userAppPreferencesDataSourceProvider;
  }

  @Override
  public LocalUserAuthDataSourceImpl get() {
    // Both providers are queried on every call, so providers that build fresh objects give each
    // data source its own context and cache source.
    return newInstance(applicationContextProvider.get(), userAppPreferencesDataSourceProvider.get());
  }

  public static LocalUserAuthDataSourceImpl_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<ContentCacheSource> userAppPreferencesDataSourceProvider) {
    return new LocalUserAuthDataSourceImpl_Factory(applicationContextProvider, userAppPreferencesDataSourceProvider);
  }

  public static LocalUserAuthDataSourceImpl newInstance(Context applicationContext,
      ContentCacheSource userAppPreferencesDataSource) {
    return new LocalUserAuthDataSourceImpl(applicationContext, userAppPreferencesDataSource);
  }
}
