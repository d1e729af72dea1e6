/*
 * Supplies the local asset DAO for injection. get() pulls a LocalDatabase from the injected
 * provider and hands it to LocalModule.Companion.provideLocalAssetDao, and the result is
 * null-checked before it is returned.
 */
package tv.accedo.elevate.data.local.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.accedo.elevate.data.local.LocalDatabase;
import tv.accedo.elevate.data.local.dao.LocalAssetDao;

public final class LocalModule_Companion_ProvideLocalAssetDaoFactory implements Provider<LocalAssetDao> {
  private final Provider<LocalDatabase> dbProvider;

  public LocalModule_Companion_ProvideLocalAssetDaoFactory(Provider<LocalDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LocalAssetDao get() {
    // Calls dbProvider on every get(), so the database behind the DAO is whatever that provider
    // returns at the time.
    return provideLocalAssetDao(dbProvider.get());
  }

  public static LocalModule_Companion_ProvideLocalAssetDaoFactory create(
      Provider<LocalDatabase> dbProvider) {
    return new LocalModule_Companion_ProvideLocalAssetDaoFactory(dbProvider);
  }

  public static LocalAssetDao provideLocalAssetDao(LocalDatabase database) {
    // Throws a NullPointerException rather than return null if the module method yields no DAO.
    return Preconditions.checkNotNullFromProvides(LocalModule.Companion.provideLocalAssetDao(database));
  }
}
