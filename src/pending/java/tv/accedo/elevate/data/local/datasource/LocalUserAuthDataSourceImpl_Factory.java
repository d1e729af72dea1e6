package tv.accedo.elevate.data.local.datasource;

import android.content.Context;

import ie.a_2;

import preferences.ContentCacheSource;

/**
 * Builds a new auth data source on each get, drawing the context and the preference source from
 * their providers.
 */
public final class LocalUserAuthDataSourceImpl_Factory implements a_2 {
  private final a_2<Context> applicationContextProvider;

  private final a_2<ContentCacheSource> userAppPreferencesDataSourceProvider;

  public LocalUserAuthDataSourceImpl_Factory(a_2<Context> applicationContextProvider,
      a_2<ContentCacheSource> userAppPreferencesDataSourceProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.userAppPreferencesDataSourceProvider = userAppPreferencesDataSourceProvider;
  }

  @Override
  public LocalUserAuthDataSourceImpl get() {
    // The context provider is called first, then the preferences provider.
    return newInstance(applicationContextProvider.get(), userAppPreferencesDataSourceProvider.get());
  }

  public static LocalUserAuthDataSourceImpl_Factory create(
      a_2<Context> applicationContextProvider,
      a_2<ContentCacheSource> userAppPreferencesDataSourceProvider) {
    return new LocalUserAuthDataSourceImpl_Factory(applicationContextProvider, userAppPreferencesDataSourceProvider);
  }

  public static LocalUserAuthDataSourceImpl newInstance(Context applicationContext,
      ContentCacheSource userAppPreferencesDataSource) {
    return new LocalUserAuthDataSourceImpl(applicationContext, userAppPreferencesDataSource);
  }
}
