/*
 * Builds and holds the application's singletons. Each field is a provider made of DoubleCheck
 * around a SwitchingProvider whose numeric id picks the case in get that constructs the object.
 * The constructor calls initialize, so every provider is set before any get can run. A case
 * fetches its dependencies through outer's providers, so the first get of one object builds
 * whatever it needs on demand, and later gets anywhere return the kept instances. The Hilt runtime
 * comes in through retainedComponentBuilder and through field injection of the application
 * instance.
 */
package app.injection;

import app.control.di.ControlRepository;
import app.data.ControlDataSource;

import android.content.Context;

import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import java.io.File;

import javax.inject.Provider;

import app.account.AccountRepositoryImpl;
import app.account.MiddlewareDataSourceImpl;
import app.account.SubscriptionRepositoryImpl;
import app.account2.AccountDataSourceImpl;
import app.account2.ApiClientProvider;
import app.account.ContentRepositoryImpl;
import app.account.LocalAssetRepositoryImpl;
import app.content.mapper.ContentMapper;
import app.preferences.AppPreferences;
import brightcove.ContentDataSourceImpl;
import kotlinx.coroutines.CoroutineScopeKt;
import app.config2.ApplicationConfigurationSerializer;
import app.config2.ControlConfigSupplier;
import app.config2.EmptyConfigSupplier;
import app.config2.EmptyPreferencesSupplier;
import app.config2.PreferencesDataStoreSupplier;
import app.connectivity.ConnectivityManagerImpl;
import app.connectivity.VpnDetectorImpl;
import app.datastore.ApplicationConfigurationDataSourceImpl;
import app.datastore.SessionPreferenceDataSource;
import app.datastore.UserAppPreferencesDataSource;
import app.localization.ResourceStringFormatter;
import app.mapping.AssetMapper;
import app.mapping.ContainerMapper;
import app.mapping.PageMapper;
import app.mapping.PageMapperHolder;
import app.repository.RatingRepositoryImpl;
import app.service.OnePublishClient;
import app.telemetry.TvApiClient;
import app.usecase.GetActiveSubscriptionImpl;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import data.ConfigProvider;
import data.ControlConfigProvider;
import kotlinx.coroutines.Dispatchers;
import observer.ApplicationObserver;
import repository.BookmarkRepositoryImpl;
import resources.StringResourceProvider;
import sellerix.SelleRixServiceImpl;
import tv.accedo.elevate.app.ElevateApplication;
import tv.accedo.elevate.app.autorefresh.ApplicationObserverImpl;
import tv.accedo.elevate.data.control.AccedoControlRepositoryImpl;
import tv.accedo.elevate.data.local.LocalDatabase;
import tv.accedo.elevate.data.local.datasource.LocalAnalyticsDataSourceHelperImpl_Factory;
import tv.accedo.elevate.data.local.datasource.LocalAnalyticsDataSourceHelperImpl;
import tv.accedo.elevate.data.local.datasource.LocalDataSourceImpl;
import tv.accedo.elevate.data.local.datasource.LocalDataSourceImpl_Factory;
import tv.accedo.elevate.data.local.datasource.LocalUserAuthDataSourceImpl;
import tv.accedo.elevate.data.local.datasource.LocalUserAuthDataSourceImpl_Factory;
import tv.accedo.elevate.data.local.di.LocalModule_Companion_ProvideLocalAssetDaoFactory;
import tv.accedo.elevate.data.local.di.LocalModule_Companion_ProvideLocalDatabaseFactory;
import tv.accedo.elevate.data.local.mapper.LocalAssetMapper_Factory;
import tv.accedo.elevate.domain.model.device.AppInfo;
import tv.accedo.elevate.domain.model.device.DeviceInfo;

/**
 * The application component (Hilt's SingletonC): one per application, holding each singleton's
 * provider. Every singleton is created on its provider's first get and kept (DoubleCheck).
 */
public final class AppComponent implements SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {
    /**
     * The CMS application key handed to the control client; the stand-in backend takes any key.
     */
    public static final String CMS_APP_KEY = "YOUR_CMS_APP_KEY";

    /**
     * Kept only to supply the application context through context(), which every
     * SwitchingProvider.get calls first.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Field initializers run before the constructor body, so self already equals this when
     * initialize hands it to each SwitchingProvider.
     */
    public final AppComponent self = this;
    /**
     * The provider fields are not final: they are null until initialize assigns them, and each
     * case in get reads them through outer when it runs, not when the SwitchingProvider is made.
     */
    public Provider<ApplicationConfigurationDataSourceImpl> applicationConfigurationDataSourceProvider;
    public Provider<UserAppPreferencesDataSource> userAppPreferencesDataSourceProvider;
    public Provider<SessionPreferenceDataSource> sessionPreferenceDataSourceProvider;
    public Provider<OnePublishClient> onePublishClientProvider;
    public Provider<PageMapper> pageMapperProvider;
    public Provider<TvApiClient> tvApiClientProvider;
    public Provider<AccedoControlRepositoryImpl> controlRepositoryProvider;
    public Provider<LocalDatabase> localDatabaseProvider;
    public Provider<LocalDataSourceImpl> localDataSourceProvider;
    public Provider<LocalUserAuthDataSourceImpl> localUserAuthDataSourceProvider;
    public Provider<LocalAnalyticsDataSourceHelperImpl> localAnalyticsHelperProvider;
    public Provider<BookmarkRepositoryImpl> bookmarkRepositoryProvider;
    public Provider<ConnectivityManagerImpl> connectivityManagerProvider;
    public Provider<VpnDetectorImpl> vpnDetectorProvider;
    public Provider<StringResourceProvider> stringResourceProvider;
    public Provider<ConfigProvider> configProvider;
    public Provider<ApplicationObserver> applicationObserverProvider;
    public Provider<AppInfo> appInfoProvider;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<AccountDataSourceImpl> accountDataSourceProvider;
    public Provider<MiddlewareDataSourceImpl> middlewareDataSourceProvider;
    public Provider<SubscriptionRepositoryImpl> subscriptionRepositoryProvider;
    public Provider<GetActiveSubscriptionImpl> getActiveSubscriptionProvider;
    public Provider<AccountRepositoryImpl> authRepositoryProvider;
    public Provider<RatingRepositoryImpl> ratingRepositoryProvider;
    public Provider<ContentDataSourceImpl> contentDataSourceProvider;
    public Provider<ContentRepositoryImpl> contentRepositoryProvider;
    /**
     * Built by id 85 from the local data source (8), the middleware data source (20) and the
     * account repository (23).
     */
    public Provider<LocalAssetRepositoryImpl> localAssetRepositoryProvider;
    /**
     * Despite its name, this holds a ControlRepository over an offline downloader whose directory
     * is downloads under the app's files directory (id 145).
     */
    public Provider<ControlRepository> downloadsRepositoryProvider;

    /**
     * Everything is wired here; nothing is built until some provider's get is first called.
     */
    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        initialize();
    }

    // The ids are tied to the switch in SwitchingProvider.get.
    private void initialize() {
        // Assignment order does not matter, because providers are only read inside get, after
        // initialize has set them all. What matters is that each id here is the case that builds
        // this field's type.
        applicationConfigurationDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 0));
        userAppPreferencesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 1));
        sessionPreferenceDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 2));
        onePublishClientProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 3));
        pageMapperProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 4));
        tvApiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 5));
        controlRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 6));
        localDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 7));
        localDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 8));
        localUserAuthDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 9));
        localAnalyticsHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 10));
        bookmarkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 11));
        connectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 12));
        vpnDetectorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 13));
        stringResourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 14));
        configProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 15));
        applicationObserverProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 16));
        appInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 17));
        deviceInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 18));
        accountDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 19));
        middlewareDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 20));
        subscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 21));
        getActiveSubscriptionProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 22));
        authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 23));
        ratingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 24));
        contentDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 25));
        contentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 26));
        localAssetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 85));
        downloadsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 145));
    }

    /**
     * Derived again on every call rather than stored; SwitchingProvider.get calls it once per
     * build, even for cases that never use the context.
     */
    public Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * Sets the application's @Inject fields; ElevateBaseApplication.onCreate calls it first.
     */
    public void injectElevateApplication(ElevateApplication instance) {
        // Each get builds on first use: the observer (16) first needs the config provider (15),
        // which needs the configuration data source (0), so one call here builds all three in that
        // order and keeps each for later gets.
        instance.applicationObserver = applicationObserverProvider.get();
        instance.deviceInfo = deviceInfoProvider.get();
        instance.appInfo = appInfoProvider.get();
    }


    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new ApplicationHolder, but all of them reach the same kept
        // singletons through self.
        return new ApplicationHolder(self);
    }

    /**
     * One class serves every id. The casts to T are unchecked, so a field paired with the wrong id
     * only fails when its value is used.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The component whose providers the cases read for their dependencies.
         */
        public final AppComponent outer;
        /**
         * Picks the case in get and stays fixed for the life of this provider.
         */
        public final int providerId;

        public SwitchingProvider(AppComponent outer, int providerId) {
            this.outer = outer;
            this.providerId = providerId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            // Fetched before the switch so every case shares one local; case 145 still calls
            // outer.context() on its own.
            Context context = outer.context();
            switch (providerId) {
                case 0:
                    // The configuration DataStore: a corrupt file is replaced by
                    // EmptyConfigSupplier's value instead of failing reads, and
                    // ControlConfigSupplier gives the file. A process may have only one active
                    // DataStore per file, and the DoubleCheck wrapper keeps this and cases 1 and 2
                    // to one instance each.
                    return (T) new ApplicationConfigurationDataSourceImpl(Dispatchers.getIO(), DataStoreFactory.INSTANCE.create(
                            ApplicationConfigurationSerializer.INSTANCE,
                            new ReplaceFileCorruptionHandler<>(EmptyConfigSupplier.INSTANCE),
                            new ControlConfigSupplier(context)));
                case 1:
                    // The user preferences DataStore, with the same replace-on-corruption rule
                    // using EmptyPreferencesSupplier's value.
                    return (T) new UserAppPreferencesDataSource(PreferenceDataStoreFactory.INSTANCE.create(
                            new ReplaceFileCorruptionHandler<>(EmptyPreferencesSupplier.INSTANCE),
                            new PreferencesDataStoreSupplier(context)));
                case 2:
                    // No corruption handler is given here, so unlike cases 0 and 1 a corrupt
                    // session file is not replaced with an empty default.
                    return (T) new SessionPreferenceDataSource(PreferenceDataStoreFactory.INSTANCE.create(
                            () -> new File(context.getFilesDir(), "datastore/session_prefs.preferences_pb")));
                case 3:
                    return (T) new OnePublishClient();
                case 4:
                    // A mapper chain: AssetMapper reads the configuration data source (0),
                    // ContainerMapper wraps it, and PageMapper wraps that.
                    return (T) new PageMapper(new ContainerMapper(new AssetMapper(outer.applicationConfigurationDataSourceProvider.get())));
                // Getting 18 here builds DeviceInfo, which reads the install UUID from shared
                // preferences or creates and stores it on first use.
                case 5:
                    // The install's UUID stands as the CMS user id.
                    return (T) new TvApiClient(CMS_APP_KEY, outer.deviceInfoProvider.get().getUuid());
                case 6: {
                    // The publish client and page mapper are kept in locals because each goes into
                    // two arguments. A first get of this repository also builds 3, 4 with 0, 5
                    // with 18, and 1 if they are not kept yet.
                    OnePublishClient publish = outer.onePublishClientProvider.get();
                    PageMapper pageMapper = outer.pageMapperProvider.get();
                    return (T) new AccedoControlRepositoryImpl(context, Dispatchers.getIO(), outer.tvApiClientProvider.get(), publish,
                            new SelleRixServiceImpl(context, publish), outer.applicationConfigurationDataSourceProvider.get(),
                            outer.userAppPreferencesDataSourceProvider.get(), pageMapper, new PageMapperHolder(pageMapper));
                }
                case 7:
                    // The database comes from the local module's factory; case 8 wraps its asset
                    // DAO.
                    return (T) LocalModule_Companion_ProvideLocalDatabaseFactory.provideLocalDatabase(context);
                case 8:
                    return (T) LocalDataSourceImpl_Factory.newInstance(
                            LocalModule_Companion_ProvideLocalAssetDaoFactory.provideLocalAssetDao(outer.localDatabaseProvider.get()),
                            LocalAssetMapper_Factory.newInstance());
                case 9:
                    return (T) LocalUserAuthDataSourceImpl_Factory.newInstance(context, outer.userAppPreferencesDataSourceProvider.get());
                case 10:
                    return (T) LocalAnalyticsDataSourceHelperImpl_Factory.newInstance(context);
                case 11:
                    // Builds 8 and 9 first, and 8 in turn opens the database (7).
                    return (T) new BookmarkRepositoryImpl(outer.localDataSourceProvider.get(), outer.localUserAuthDataSourceProvider.get());
                case 12:
                    // Cases 12 and 13 each take the system ConnectivityManager, asking the context
                    // for it separately.
                    return (T) new ConnectivityManagerImpl(context.getSystemService(android.net.ConnectivityManager.class));
                case 13:
                    return (T) new VpnDetectorImpl(context.getSystemService(android.net.ConnectivityManager.class));
                case 14:
                    return (T) new ResourceStringFormatter(context);
                case 15:
                    return (T) new ControlConfigProvider(outer.applicationConfigurationDataSourceProvider.get());
                case 16:
                    return (T) new ApplicationObserverImpl(outer.configProvider.get());
                case 17:
                    // AppInfo and DeviceInfo come from DeviceInfoModule, read from the context
                    // once and then kept by DoubleCheck.
                    return (T) DeviceInfoModule.INSTANCE.provideAppInfo(context);
                case 18:
                    return (T) DeviceInfoModule.INSTANCE.provideDeviceInfo(context);
                case 19:
                    // The two Firebase instances come from their static getters at build time, not
                    // from other providers.
                    return (T) new AccountDataSourceImpl(outer.tvApiClientProvider.get(), outer.localUserAuthDataSourceProvider.get(),
                            outer.userAppPreferencesDataSourceProvider.get(), FirebaseAuth.getInstance(), FirebaseMessaging.getInstance(),
                            Dispatchers.getIO());
                case 20:
                    // Asks for 19 twice; DoubleCheck returns the same account data source both
                    // times, so the remote service and the favorites API come from one object.
                    return (T) new MiddlewareDataSourceImpl(outer.accountDataSourceProvider.get().getRemoteService(),
                            outer.accountDataSourceProvider.get().getFavoritesApi(), outer.userAppPreferencesDataSourceProvider.get(), outer.sessionPreferenceDataSourceProvider.get());
                case 21:
                    return (T) new SubscriptionRepositoryImpl(outer.middlewareDataSourceProvider.get(), outer.userAppPreferencesDataSourceProvider.get());
                case 22:
                    // A first get here walks 22, 21, 20, 19 and 5 in turn, building whichever of
                    // them is not kept yet.
                    return (T) new GetActiveSubscriptionImpl(outer.subscriptionRepositoryProvider.get());
                case 23:
                    // The widest case: its first get needs 19, 9, 8, 20, 1 and 22, each built here
                    // if not kept yet.
                    return (T) new AccountRepositoryImpl(outer.accountDataSourceProvider.get(), outer.localUserAuthDataSourceProvider.get(),
                            outer.localDataSourceProvider.get(), outer.middlewareDataSourceProvider.get(),
                            outer.userAppPreferencesDataSourceProvider.get(), outer.getActiveSubscriptionProvider.get());
                case 24:
                    // The ApiClientProvider is new here but wraps the shared account data source
                    // (19).
                    return (T) new RatingRepositoryImpl(new ApiClientProvider(outer.accountDataSourceProvider.get()));
                case 25: {
                    // Kept in a local because the same configuration source goes to the data
                    // source and to both mappers.
                    ApplicationConfigurationDataSourceImpl configDs = outer.applicationConfigurationDataSourceProvider.get();
                    return (T) new ContentDataSourceImpl(Dispatchers.getIO(), new AppPreferences(outer.appInfoProvider.get()),
                            outer.userAppPreferencesDataSourceProvider.get(), configDs, new mapper.AssetMapper(configDs),
                            new ContentMapper(configDs), outer.localUserAuthDataSourceProvider.get());
                }
                case 26:
                    // Gets its own CoroutineScope on Dispatchers.IO, made once together with the
                    // repository, since DoubleCheck keeps the repository for the component.
                    return (T) new ContentRepositoryImpl(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(),
                            outer.middlewareDataSourceProvider.get(), outer.localDataSourceProvider.get(), outer.contentDataSourceProvider.get(),
                            outer.applicationConfigurationDataSourceProvider.get(), outer.authRepositoryProvider.get());
                case 85:
                    return (T) new LocalAssetRepositoryImpl(outer.localDataSourceProvider.get(), outer.middlewareDataSourceProvider.get(),
                            outer.authRepositoryProvider.get());
                case 145:
                    // ControlDataSource wraps the downloader and ControlRepository wraps that data
                    // source.
                    return (T) new ControlRepository(new ControlDataSource(
                            new stubs.download.OfflineDownloader(new java.io.File(outer.context().getFilesDir(), "downloads"))));
            }
            // Reached only for ids outside 0 to 26.
            throw new AssertionError(providerId);
        }
    }
}
