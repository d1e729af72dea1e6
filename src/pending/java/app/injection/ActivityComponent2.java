/*
 * Activity-level component that hands out assisted view model factories and injects two activity
 * types. The constructor creates eight ProviderFactory objects over the shared AppComponent, with
 * ids 0 to 7, passes each through wa.b_2.a and stores it in a field that a matching getter reads.
 * ProviderFactory.get picks what to build by its id. The factories it returns pull use cases and
 * data sources from the AppComponent each time a view model is created. The same app component and
 * service scope also seed the LifecycleHolder builders this class creates.
 */
package app.injection;

import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Objects;

import checks.Preconditions;
import threading.DispatcherHolder;
import dispatchers.AppDispatchers;

import app.usecase.AssetClearer;
import app.usecase.AssetsFromQueryUseCaseImpl;
import app.usecase.BrightCoveAuthContentTokenUseCaseImpl;
import app.usecase.ContentLookupUseCaseImpl;
import app.usecase.EpisodeListUseCaseImpl;
import usecase.FavoriteAssetsUseCase;
import app.usecase.GetEpisodeImpl;
import app.usecase.GetEpisodesImpl;
import app.usecase.GetProgramDetailsImpl;
import app.usecase.GetShowDetailsImpl;
import app.usecase.GetShowsByCategoryImpl;
import app.usecase.MovieDetailsUseCase;
import app.usecase.MoviesByCategoryUseCase;
import usecase.MyContentUseCase;
import usecase.NavigatorImpl;
import usecase.PlaybackSourceUseCase;
import app.usecase.SearchAssetsImpl;
import usecase.ShowFavoriteUseCase;
import usecase.ShowLookupUseCase;
import usecase.WatchedMovieUseCase;
import app.usecase.AuthStateImpl;

import app.account.DataSources;
import app.datastore.UserAppPreferencesDataSource;
import app.repository2.LocalAnalyticsDataSourceHelper;
import cache.ContentCache;

import app.viewall.CategoryViewModel;
import app.viewall.ViewAllViewModel;
import movie.detail.MovieDetailsViewModel;
import app.contentdetail.show.ShowDetailsViewModel;
import app.contentdetail.program.ProgramDetailsViewModel;
import app.home.ContainersViewModel;
import mycontent.MyContentViewModel;

import tv.accedo.elevate.app.ElevateActivity;
import tv.accedo.elevate.domain.model.Category;
import tv.accedo.elevate.domain.model.cms.Container;
import tv.accedo.elevate.domain.model.cms.Page;
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity;

public final class ActivityComponent2 extends ElevateComponent {

    /**
     * Shared app component; every ProviderFactory and both inject methods draw their dependencies
     * from it.
     */
    public final AppComponent scope;
    /**
     * Used only to seed new LifecycleHolder builders.
     */
    public final ServiceComponent serviceScope;
    /**
     * Each provider field is set once in the constructor, and its id decides its content: 0
     * CategoryViewModel factory, 1 ViewAllViewModel, 2 MovieDetailsViewModel, 3
     * ShowDetailsViewModel, 4 ProgramDetailsViewModel, 5 MyContentViewModel, 6
     * PlaceholderProvider, 7 ContainersViewModel.
     */
    public ie.a_2<CategoryViewModel.ViewModelAssistedFactory> pageItemFactory;
    public ie.a_2<ViewAllViewModel.Factory> pageSectionFactory;
    public ie.a_2<MovieDetailsViewModel.MovieDetailsViewModelFactory> pageViewFactory;
    public ie.a_2<ShowDetailsViewModel.Factory> pageDetailFactory;
    public ie.a_2<ProgramDetailsViewModel.Factory> containerFactory;
    public ie.a_2<MyContentViewModel.MyContentViewModelFactory> tileFactory;
    /**
     * Id 6 provider; its get yields a PlaceholderProvider instance rather than a view model
     * factory, and no getter in this class returns it.
     */
    public ie.a_2<Object> unusedProvider;
    public ie.a_2<ContainersViewModel.Factory> listFactory;

    /**
     * The ids here must match the case numbers in ProviderFactory.get. Because get casts its
     * result to T unchecked, giving a field the wrong id still compiles and only fails at run
     * time, when the getter hands the object out as the wrong type.
     */
    public ActivityComponent2(AppComponent appComponent, ServiceComponent serviceScope) {
        this.scope = appComponent;
        this.serviceScope = serviceScope;

        pageItemFactory = wa.b_2.a(new ProviderFactory<>(appComponent, 0));
        pageSectionFactory = wa.b_2.a(new ProviderFactory<>(appComponent, 1));
        pageViewFactory = wa.b_2.a(new ProviderFactory<>(appComponent, 2));
        pageDetailFactory = wa.b_2.a(new ProviderFactory<>(appComponent, 3));
        containerFactory = wa.b_2.a(new ProviderFactory<>(appComponent, 4));
        tileFactory = wa.b_2.a(new ProviderFactory<>(appComponent, 5));
        unusedProvider = wa.b_2.a(new ProviderFactory<>(appComponent, 6));
        listFactory = wa.b_2.a(new ProviderFactory<>(appComponent, 7));
    }

    /**
     * Each getter returns whatever its wrapped provider yields; this one gives the id 4 factory,
     * which builds ProgramDetailsViewModel.
     */
    @Override
    public ProgramDetailsViewModel.Factory getContainerFactory() {
        return containerFactory.get();
    }

    @Override
    public ContainersViewModel.Factory getListFactory() {
        return listFactory.get();
    }

    @Override
    public MovieDetailsViewModel.MovieDetailsViewModelFactory getPageViewFactory() {
        return pageViewFactory.get();
    }

    @Override
    public ShowDetailsViewModel.Factory getPageDetailFactory() {
        return pageDetailFactory.get();
    }

    @Override
    public ViewAllViewModel.Factory getPageSectionFactory() {
        return pageSectionFactory.get();
    }

    @Override
    public MyContentViewModel.MyContentViewModelFactory getTileFactory() {
        return tileFactory.get();
    }

    @Override
    public CategoryViewModel.ViewModelAssistedFactory getPageItemFactory() {
        return pageItemFactory.get();
    }

    /**
     * Each call builds a new LifecycleHolder and a new class-name set, so builders from separate
     * calls share no per-view-model state. The holder still needs both setters before build.
     */
    @Override
    public sa.a_2.b_2 viewModelComponentBuilder() {
        return new sa.a_2.b_2(viewModelClassNames(), new LifecycleHolder(scope, serviceScope));
    }

    /**
     * Returns an unset builder; the caller must supply the SavedStateHandle and ViewModelLifecycle
     * before build, or build throws.
     */
    @Override
    public LifecycleHolder createComponent() {
        return new LifecycleHolder(scope, serviceScope);
    }

    /**
     * A new immutable set of eighteen fully qualified class names is built on each call. The names
     * are plain strings, so the compiler does not catch a renamed or moved view model class, and
     * the string here must be changed to match. ImmutableSet.of keeps the listed order and would
     * collapse a duplicate name.
     */
    @Override
    public ImmutableSet viewModelClassNames() {
        return ImmutableSet.of(
                "tv.accedo.elevate.app.ui.cast.AlsharCastExpandedViewModel",
                "tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel",
                "tv.accedo.elevate.feature.login.ui.createPassword.CreatePasswordViewModel",
                "tv.accedo.elevate.feature.downloads.DownloadsScreenViewModel",
                "tv.accedo.elevate.app.ElevateViewModel",
                "tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel",
                "tv.accedo.elevate.feature.subscription.screens.manage_subscription.ManageSubscriptionViewModel",
                "tv.accedo.elevate.app.ui.more.MoreSettingsViewModel",
                "tv.accedo.elevate.feature.login.ui.otpResetPassword.OtpResetPasswordViewModel",
                "tv.accedo.elevate.feature.login.ui.otp.OtpValidationViewModel",
                "tv.accedo.elevate.feature.login.ui.password.PasswordViewModel",
                "tv.accedo.elevate.feature.profile.ProfileViewModel",
                "tv.accedo.elevate.feature.cyneren.ProgramListViewModel",
                "tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel",
                "tv.accedo.elevate.feature.search.SearchViewModel",
                "tv.accedo.elevate.app.ui.splash.SplashViewModel",
                "tv.accedo.elevate.feature.subscription.screens.subscription_plan.SubscriptionPlanViewModel",
                "tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionsViewModel"
        );
    }

    /**
     * Empty: nothing is injected for this target.
     */
    @Override
    public void injectEmpty() {
    }

    /**
     * Fills the given activity's fields from the app component. navigator and sessionManager are
     * new objects on every call, built on the results of createDeviceRepository and
     * createSessionDataSource, so two injections never receive the same two objects.
     */
    @Override
    public void injectElevateActivity(ElevateActivity instance) {
        instance.deviceType = scope.deviceTypeProvider.get();
        instance.appInfo = scope.appInfoProvider.get();
        // requireNonNull makes a null catalogProvider fail here with a NullPointerException
        // instead of when the activity first uses it.
        AppComponent.SwitchingProvider catalogProvider = scope.catalogProvider;
        // Reuse the provider when it is already lazy, otherwise wrap it.
        instance.catalogProvider = (Object) catalogProvider instanceof oa.a_2
                ? (oa.a_2) (Object) catalogProvider
                : new wa.a_2<>(Objects.requireNonNull(catalogProvider));
        instance.navigator = new NavigatorImpl(scope.createDeviceRepository());
        // stringResourceProvider is filled from eventEmitterImplProvider and analyticsTracker from
        // userAuthRepositoryProvider. The same two providers also feed PlayerActivity's
        // playbackTracker and contentRatingControllerImpl.
        instance.stringResourceProvider = scope.eventEmitterImplProvider.get();
        instance.analyticsTracker = scope.userAuthRepositoryProvider.get();
        instance.sessionManager = new ContentLookupUseCaseImpl(scope.createSessionDataSource());
    }

    /**
     * Fills PlayerActivity's fields from the app component; the token use case stored in
     * syncLocalBookmarksWithRemoteUseCase is a new object on each call, built on the
     * assetDaoProvider value.
     */
    @Override
    public void injectPlayerActivity(PlayerActivity instance) {
        instance.playbackTracker = scope.eventEmitterImplProvider.get();
        instance.syncLocalBookmarksWithRemoteUseCase = new BrightCoveAuthContentTokenUseCaseImpl(scope.assetDaoProvider.get());
        instance.contentRatingControllerImpl = scope.userAuthRepositoryProvider.get();
        // dispatcherIO is read from the static DispatcherHolder at injection time, so the activity
        // keeps whatever that field holds at that moment. The value passes through
        // Preconditions.checkNotNull before it is stored.
        AppDispatchers dispatcherIO = DispatcherHolder.dispatchers;
        Preconditions.checkNotNull(dispatcherIO);
        instance.dispatcherIO = dispatcherIO;
    }


    /**
     * Holds the AppComponent and an id; get returns a different kind of object for each id.
     */
    public static final class ProviderFactory<T> implements ie.a_2<T> {
        public final AppComponent outer;
        public final int providerId;

        public ProviderFactory(AppComponent outer, int providerId) {
            this.outer = outer;
            this.providerId = providerId;
        }

        /**
         * Every call builds a new object, and nothing in this class keeps it between calls.
         */
        @Override
        public final T get() {
            switch (providerId) {
                case 0:
                    // createViewModel passes its four arguments first, then two category use cases
                    // and a preferences data source. Each use case calls assetDaoProvider.get
                    // separately, and both are new for every view model.
                    return (T) new CategoryViewModel.ViewModelAssistedFactory() {
                        @Override
                        public CategoryViewModel createViewModel(Page page, String id, String title, Category.Type type) {
                            MoviesByCategoryUseCase moviesByCategoryUseCase = new MoviesByCategoryUseCase(outer.assetDaoProvider.get());
                            GetShowsByCategoryImpl getShowsByCategoryImpl = new GetShowsByCategoryImpl(outer.assetDaoProvider.get());
                            UserAppPreferencesDataSource createDataSource = outer.createDataSource();
                            return new CategoryViewModel(page, id, title, type, moviesByCategoryUseCase, getShowsByCategoryImpl, createDataSource);
                        }
                    };
                case 1:
                    // create passes page, id, title, vtype and filter first, in that order, then
                    // six dependencies. createCacheProvider and createSessionProvider are static
                    // helpers on AppComponent that take outer explicitly.
                    return (T) new ViewAllViewModel.Factory() {
                        @Override
                        public ViewAllViewModel create(Page page, String id, String title, String vtype, String filter) {
                            AssetsFromQueryUseCaseImpl assetsFromQueryUseCaseImpl = new AssetsFromQueryUseCaseImpl(outer.assetDaoProvider.get());
                            SearchAssetsImpl cacheProvider = AppComponent.createCacheProvider(outer);
                            FavoriteAssetsUseCase favoriteAssetsUseCase = new FavoriteAssetsUseCase(outer.createCatalogRepository());
                            NavigatorImpl sessionProvider = AppComponent.createSessionProvider(outer);
                            UserAppPreferencesDataSource createDataSource = outer.createDataSource();
                            DataSources analyticsHelper = outer.createAnalyticsHelper();
                            return new ViewAllViewModel(page,id,title, vtype, filter, assetsFromQueryUseCaseImpl, cacheProvider, favoriteAssetsUseCase, sessionProvider, createDataSource, analyticsHelper);
                        }
                    };
                case 2:
                    // createAccountDataSource is called three times, once each for the playback
                    // source use case, the asset clearer and the movie details use case, rather
                    // than one result being shared. createCatalogRepository is likewise called
                    // twice.
                    return (T) new MovieDetailsViewModel.MovieDetailsViewModelFactory() {
                        @Override
                        public MovieDetailsViewModel create(Page page, String programId, boolean fromDeepLink) {
                            PlaybackSourceUseCase playbackSourceUseCase = new PlaybackSourceUseCase(outer.createAccountDataSource());
                            AssetClearer assetClearer = new AssetClearer(outer.createAccountDataSource());
                            ContentCache contentCache = outer.cacheProvider.get();
                            DataSources analyticsHelper = outer.createAnalyticsHelper();
                            MovieDetailsUseCase movieDetailsUseCase = new MovieDetailsUseCase(outer.createCatalogRepository(), outer.assetDaoProvider.get(), outer.createAccountDataSource());
                            SearchAssetsImpl cacheProvider = AppComponent.createCacheProvider(outer);
                            WatchedMovieUseCase watchedMovieUseCase = new WatchedMovieUseCase(outer.createCatalogRepository());
                            AuthStateImpl mediaDataSource = outer.createMediaDataSource();
                            LocalAnalyticsDataSourceHelper localAnalyticsDataSourceHelper = outer.localAnalyticsHelperProvider.get();
                            UserAppPreferencesDataSource createDataSource = outer.createDataSource();
                            return new MovieDetailsViewModel(page, programId, fromDeepLink, playbackSourceUseCase, assetClearer, contentCache, analyticsHelper, movieDetailsUseCase, cacheProvider, watchedMovieUseCase, mediaDataSource, localAnalyticsDataSourceHelper, createDataSource);

                        }

                    };
                case 3:

                    // The argument order differs between create and the constructor: create(id,
                    // seriesId, category, page, ...) becomes ShowDetailsViewModel(page, id,
                    // seriesId, category, ...), so page moves from fourth to first. The two
                    // booleans keep their order, and thirteen dependencies follow them.
                    return (T) new ShowDetailsViewModel.Factory() {
                        @Override
                        public ShowDetailsViewModel create(String id, String seriesId, String category, Page page, boolean isFromDeepLink, boolean isPlayable) {
                            // In this method createAccountDataSource is called three times and
                            // createCatalogRepository three times, each result feeding a single
                            // dependency.
                            GetEpisodesImpl getEpisodesImpl = new GetEpisodesImpl(outer.createCatalogRepository(), outer.assetDaoProvider.get(), outer.createAccountDataSource());
                            ShowFavoriteUseCase showFavoriteUseCase = new ShowFavoriteUseCase(outer.createCatalogRepository());
                            ShowLookupUseCase showLookupUseCase = new ShowLookupUseCase(outer.createAccountDataSource());
                            AssetClearer assetClearer = new AssetClearer(outer.createAccountDataSource());
                            ContentCache contentCache = outer.cacheProvider.get();
                            DataSources analyticsHelper = outer.createAnalyticsHelper();
                            GetShowDetailsImpl syncProvider = AppComponent.createSyncProvider(outer);
                            SearchAssetsImpl cacheProvider = AppComponent.createCacheProvider(outer);
                            LocalAnalyticsDataSourceHelper localAnalyticsDataSourceHelper = outer.localAnalyticsHelperProvider.get();
                            GetEpisodeImpl getEpisodeImpl = new GetEpisodeImpl(outer.assetDaoProvider.get());
                            WatchedMovieUseCase watchedMovieUseCase = new WatchedMovieUseCase(outer.createCatalogRepository());
                            AuthStateImpl mediaDataSource = outer.createMediaDataSource();
                            UserAppPreferencesDataSource createDataSource = outer.createDataSource();
                            return new ShowDetailsViewModel(page, id, seriesId, category, isFromDeepLink, isPlayable, getEpisodesImpl, showFavoriteUseCase, showLookupUseCase, assetClearer, contentCache, analyticsHelper, syncProvider, cacheProvider, localAnalyticsDataSourceHelper, getEpisodeImpl, watchedMovieUseCase, mediaDataSource, createDataSource);
                        }
                    };
                case 4:
                    // startTime and endTime pass through unchanged as longs, and page, category
                    // and programId keep the same order in create and in the constructor.
                    return (T) new ProgramDetailsViewModel.Factory() {
                        @Override
                        public ProgramDetailsViewModel create(Page page, String category, String programId, long startTime, long endTime) {
                            SearchAssetsImpl cacheProvider = AppComponent.createCacheProvider(outer);
                            GetProgramDetailsImpl getProgramDetailsImpl = new GetProgramDetailsImpl(outer.createCatalogRepository(), outer.assetDaoProvider.get());
                            DataSources analyticsHelper = outer.createAnalyticsHelper();
                            WatchedMovieUseCase watchedMovieUseCase = new WatchedMovieUseCase(outer.createCatalogRepository());
                            AuthStateImpl mediaDataSource = outer.createMediaDataSource();
                            LocalAnalyticsDataSourceHelper localAnalyticsDataSourceHelper = outer.localAnalyticsHelperProvider.get();
                            UserAppPreferencesDataSource createDataSource = outer.createDataSource();
                            return new ProgramDetailsViewModel(page, category, programId, startTime, endTime, cacheProvider, getProgramDetailsImpl, analyticsHelper, watchedMovieUseCase, mediaDataSource, localAnalyticsDataSourceHelper, createDataSource);
                        }
                    };
                case 5:
                    // Only page comes from the caller; the two use cases each get their own
                    // createCatalogRepository result.
                    return (T) new MyContentViewModel.MyContentViewModelFactory() {
                        @Override
                        public MyContentViewModel create(Page page) {
                            MyContentUseCase myContentUseCase = new MyContentUseCase(outer.createCatalogRepository());
                            WatchedMovieUseCase watchedMovieUseCase = new WatchedMovieUseCase(outer.createCatalogRepository());
                            UserAppPreferencesDataSource createDataSource = outer.createDataSource();
                            return new MyContentViewModel(page, myContentUseCase, watchedMovieUseCase, createDataSource);
                        }
                    };
                case 6:
                    // The id 6 field is typed as an Object provider, so this cast always holds.
                    return (T) new PlaceholderProvider();
                case 7:
                    // The container list goes straight to the view model. The episode list use
                    // case takes the catalog repository, an asset DAO and the analytics helper, in
                    // that order.
                    return (T) new ContainersViewModel.Factory() {
                        @Override
                        public ContainersViewModel create(List<Container> containers) {
                            EpisodeListUseCaseImpl episodeListUseCaseImpl = new EpisodeListUseCaseImpl(outer.createCatalogRepository(), outer.assetDaoProvider.get(), outer.createAnalyticsHelper());
                            UserAppPreferencesDataSource createDataSource = outer.createDataSource();
                            return new ContainersViewModel(containers, episodeListUseCaseImpl, createDataSource);
                        }
                    };
            }

            // Reached only for ids outside 0 to 7, since every case returns. For example, new
            // ProviderFactory<>(outer, 8).get() throws an AssertionError whose message is 8.
            throw new AssertionError(providerId);
        }
    }
}
