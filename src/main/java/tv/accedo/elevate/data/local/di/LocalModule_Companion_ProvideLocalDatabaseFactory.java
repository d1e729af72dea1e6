/*
 * Supplies the local database for injection. get() takes a Context from the injected provider and
 * passes it to LocalModule.Companion.provideLocalDatabase, and the result is null-checked before
 * it is returned.
 */
package tv.accedo.elevate.data.local.di;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import tv.accedo.elevate.data.local.LocalDatabase;

public final class LocalModule_Companion_ProvideLocalDatabaseFactory implements Provider<LocalDatabase> {
  private final Provider<Context> contextProvider;

  public LocalModule_Companion_ProvideLocalDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDatabase get() {
    // Calls contextProvider on every get(), so each call builds from the Context that provider
    // returns at the time.
    return provideLocalDatabase(contextProvider.get());
  }

  public static LocalModule_Companion_ProvideLocalDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new LocalModule_Companion_ProvideLocalDatabaseFactory(contextProvider);
  }

  public static LocalDatabase provideLocalDatabase(Context context) {
    // Throws a NullPointerException rather than return null if the module method yields no
    // database.
    return Preconditions.checkNotNullFromProvides(LocalModule.Companion.provideLocalDatabase(context));
  }
}
