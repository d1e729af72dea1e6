/*
 * Builds every injected view model and assisted factory from the application component's
 * providers. The activity-level factory asks getHiltViewModelMap or getHiltViewModelAssistedMap
 * for a class and receives a SwitchingProvider carrying an integer id. That provider's get
 * switches on the id to call the right constructor. Nothing is cached: each get builds a new
 * object, and each factory invocation builds new use cases around what the application providers
 * return at that moment. Ids set in the constructor run with this component as viewModelScope.
 * Factory ids 80, 200, 201, 210, 211 and 450 come from ElevateComponent with a null scope.
 */
package app.injection;

import app.usecase.ContentRepositoryHolder;
import app.usecase.GetMovieDetailsImpl;
import movie.detail.MovieDetailsViewModel;
import app.contentdetail.show.ShowDetailsViewModel;
import app.contentdetail.program.ProgramDetailsViewModel;
import app.usecase.GetProgramDetailsImpl;
import app.viewall.CategoryViewModel;
import app.usecase.GetMoviesByCategoryImpl;
import app.usecase.GetShowsByCategoryImpl;
import app.usecase.AssetsFromQueryUseCaseImpl;
import app.viewall.ViewAllViewModel;
import app.usecase.GetAssetRecommendationsImpl;
import app.usecase.GetEpisodesImpl;
import app.usecase.GetShowDetailsImpl;
import mycontent.MyContentViewModel;
import tv.accedo.elevate.feature.downloads.DownloadsScreenViewModel;
import app.usecase.AssetClearer;
import app.usecase.DownloadUseCase;
import brightcove.DataSourceOvpConfigProvider;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import android.content.Context;
import app.account.LocalMuidRepository;
import app.home.ContainersViewModel;
import app.usecase.EpisodeListUseCaseImpl;
import app.common.TopNavigationMenuMapper;
import app.usecase.AccountUseCase;
import app.usecase.ActivateAccountOsnImpl;
import app.usecase.ActivateAccountTODImpl;
import app.usecase.AuthStateImpl;
import app.usecase.CheckEligibilitySuperCellUseCaseImpl;
import app.usecase.ContentRatingControllerImpl;
import app.usecase.CreateUserMuidImpl;
import app.usecase.FirebaseLoggedInUserUseCaseImpl;
import app.usecase.GetActiveSubscriptionImpl;
import app.usecase.GetISPDataImpl;
import app.usecase.GetSafeModeSwitchEnabledImpl;
import app.usecase.IspAuthTokenUseCaseImpl;
import app.usecase.CheckGeoLockImpl;
import app.usecase.GetEpisodeImpl;
import app.usecase.LogoutUserImpl;
import app.usecase.PostSafeModeStatusImpl;
import app.usecase.UserSuperCellImpl;
import app.account.AccountRepositoryImpl;
import app.account.SubscriptionRepositoryImpl;
import kotlinx.coroutines.Dispatchers;
import navigation.RouteMapToSubNavigationItemMapper;
import tv.accedo.elevate.app.ElevateViewModel;
import tv.accedo.elevate.data.control.AccedoControlRepositoryImpl;
import usecases.CheckSideLoadUseCase;
import usecases.FetchUserDataUseCase;
import usecases.GetApplicationConfigurationUseCase;
import usecases.GetApplicationStatusUseCase;
import usecases.GetCachedConfigurationUseCase;
import usecases.GetUserProfileUseCase;
import usecases.ObserveAuthStateUseCase;
import usecases.RefreshUserSubscriptionUseCase;
import usecases.RegisterDeviceUseCase;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.MapBuilder;
import tv.accedo.elevate.app.ui.splash.SplashViewModel;
import app.usecase.CheckUserPasswordStateImpl;
import app.usecase.GetOtpImpl;
import app.usecase.LoginUserWithPasswordImpl;
import app.usecase.OtpVerificationImp;
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationViewModel;
import tv.accedo.elevate.feature.login.ui.otpResetPassword.OtpResetPasswordViewModel;
import tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel;
import app.usecase.GetPasswordRegexRulesImpl;
import data.CreatePasswordUseCaseImpl;
import data.PasswordRulesUseCaseImpl;
import tv.accedo.elevate.feature.login.ui.createPassword.CreatePasswordViewModel;
import app.usecase.ResetPasswordUseCaseImpl;
import tv.accedo.elevate.feature.login.ui.password.PasswordViewModel;
import tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel;
import tv.accedo.elevate.app.ui.cast.AlsharCastExpandedViewModel;
import tv.accedo.elevate.feature.search.SearchViewModel;
import app.usecase.ContentPlaybackUseCaseImpl;
import app.usecase.SearchMoviesImpl;
import app.usecase.SearchSeriesImpl;
import usecase.ControlRepositoryHolder;
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration;
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel;
import app.usecase.BrightCoveAuthContentTokenUseCaseImpl;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.event.EventEmitterImpl;
import kotlinx.coroutines.SupervisorKt;
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionsViewModel;
import tv.accedo.elevate.feature.subscription.screens.subscription_plan.SubscriptionPlanViewModel;
import tv.accedo.elevate.feature.subscription.screens.manage_subscription.ManageSubscriptionViewModel;
import app.usecase.ActivateVoucherUseCaseImpl;
import app.usecase.PricingRepository;
import app.usecase.SetActiveSubscriptionUseCaseImpl;
import app.usecase.SuperCellSubscriptionUseCaseImpl;
import app.usecase.GetChannelsImpl;
import app.usecase.GetProgramsImpl;
import tv.accedo.elevate.feature.cyneren.ProgramListViewModel;
import app.usecase.ControlUseCase;
import tv.accedo.elevate.feature.profile.ProfileViewModel;
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel;
import app.usecase.DeleteMuidImpl;
import app.usecase.DeleteMuidLocallyImpl;
import app.usecase.DeleteUserAccountImpl;

/**
 * The view-model component (Hilt's ViewModelC): one per view model asked of the activity's factory;
 * maps each view-model class to the provider that creates it. To add a view model: a provider field
 * set in the constructor, its key in viewModelKeys, its entry in getHiltViewModelMap and its case in
 * SwitchingProvider.get (ElevateViewModel's is id 1).
 */
public final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
    /**
     * Passed as outer to every provider built in the constructor.
     */
    public final AppComponent appComponent;
    public final ServiceComponent serviceScope;
    /**
     * Belongs to the view model being created; only the player (id 50) and cast (id 51) cases read
     * it, which is why those ids need a non-null viewModelScope.
     */
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;
    /**
     * Assigned in the constructor; getHiltViewModelMap reads these fields every time it builds its
     * map, so reassigning one changes what later lookups create.
     */
    public Provider<SplashViewModel> splashViewModelProvider;
    public Provider<ElevateViewModel> elevateViewModelProvider;
    public Provider<LoginViewModel> loginViewModelProvider;
    public Provider<OtpValidationViewModel> otpValidationViewModelProvider;
    public Provider<PasswordViewModel> passwordViewModelProvider;
    public Provider<OtpResetPasswordViewModel> otpResetPasswordViewModelProvider;
    public Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;
    public Provider<CreatePasswordViewModel> createPasswordViewModelProvider;
    public Provider<BrightcoveViewModel> brightcoveViewModelProvider;
    public Provider<AlsharCastExpandedViewModel> castExpandedViewModelProvider;
    public Provider<SubscriptionsViewModel> subscriptionsViewModelProvider;
    public Provider<SubscriptionPlanViewModel> subscriptionPlanViewModelProvider;
    public Provider<ManageSubscriptionViewModel> manageSubscriptionViewModelProvider;
    public Provider<SearchViewModel> searchViewModelProvider;
    public Provider<ProgramListViewModel> programListViewModelProvider;
    public Provider<ProfileViewModel> profileViewModelProvider;
    public Provider<MoreSettingsViewModel> moreSettingsViewModelProvider;
    /**
     * Yields the factory, not the view model; it feeds getHiltViewModelAssistedMap, which is why
     * ContainersViewModel is absent from getHiltViewModelMap.
     */
    public Provider<ContainersViewModel.Factory> containersViewModelFactoryProvider;
    public Provider<DownloadsScreenViewModel> downloadsScreenViewModelProvider;

    public ViewModelComponent(AppComponent appComponent, ServiceComponent serviceScope,
                              SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.appComponent = appComponent;
        this.serviceScope = serviceScope;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
        // Ids only need to match a case in SwitchingProvider.get and are not contiguous; a
        // mistyped id shows up as an AssertionError at the first get, not here.
        splashViewModelProvider = new SwitchingProvider<>(appComponent, this, 0);
        elevateViewModelProvider = new SwitchingProvider<>(appComponent, this, 1);
        loginViewModelProvider = new SwitchingProvider<>(appComponent, this, 30);
        otpValidationViewModelProvider = new SwitchingProvider<>(appComponent, this, 31);
        passwordViewModelProvider = new SwitchingProvider<>(appComponent, this, 32);
        otpResetPasswordViewModelProvider = new SwitchingProvider<>(appComponent, this, 33);
        resetPasswordViewModelProvider = new SwitchingProvider<>(appComponent, this, 34);
        createPasswordViewModelProvider = new SwitchingProvider<>(appComponent, this, 70);
        brightcoveViewModelProvider = new SwitchingProvider<>(appComponent, this, 50);
        castExpandedViewModelProvider = new SwitchingProvider<>(appComponent, this, 51);
        subscriptionsViewModelProvider = new SwitchingProvider<>(appComponent, this, 40);
        subscriptionPlanViewModelProvider = new SwitchingProvider<>(appComponent, this, 41);
        manageSubscriptionViewModelProvider = new SwitchingProvider<>(appComponent, this, 300);
        searchViewModelProvider = new SwitchingProvider<>(appComponent, this, 100);
        programListViewModelProvider = new SwitchingProvider<>(appComponent, this, 110);
        profileViewModelProvider = new SwitchingProvider<>(appComponent, this, 20);
        moreSettingsViewModelProvider = new SwitchingProvider<>(appComponent, this, 350);
        containersViewModelFactoryProvider = new SwitchingProvider<>(appComponent, this, 60);
        // All ids share one switch, so a new id must differ from every id here and from the
        // factory ids that ElevateComponent uses, such as 450 next to this one.
        downloadsScreenViewModelProvider = new SwitchingProvider<>(appComponent, this, 451);
    }

    /**
     * The view-model classes created here; the activity's factory passes any other class on to its
     * default factory.
     */
    public static Map<Class<?>, Boolean> viewModelKeys() {
        // Must hold every class of getHiltViewModelMap plus every class of
        // getHiltViewModelAssistedMap: 18 + 1 = 19 entries, with ContainersViewModel the extra
        // one.
        return MapBuilder.<Class<?>, Boolean>newMapBuilder(7)
                .put(SplashViewModel.class, true)
                .put(ElevateViewModel.class, true)
                .put(LoginViewModel.class, true)
                .put(OtpValidationViewModel.class, true)
                .put(PasswordViewModel.class, true)
                .put(OtpResetPasswordViewModel.class, true)
                .put(ResetPasswordViewModel.class, true)
                .put(CreatePasswordViewModel.class, true)
                .put(BrightcoveViewModel.class, true)
                .put(AlsharCastExpandedViewModel.class, true)
                .put(SubscriptionsViewModel.class, true)
                .put(SubscriptionPlanViewModel.class, true)
                .put(ManageSubscriptionViewModel.class, true)
                .put(SearchViewModel.class, true)
                .put(ProgramListViewModel.class, true)
                .put(ProfileViewModel.class, true)
                .put(MoreSettingsViewModel.class, true)
                .put(ContainersViewModel.class, true)
                .put(DownloadsScreenViewModel.class, true)
                .build();
    }

    /**
     * Rebuilt on each call from the provider fields; each entry's get then creates a new instance.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The raw (Provider) casts widen Provider<X> to Provider<ViewModel> unchecked, so a field
        // wired to the wrong id compiles and fails only later, with a ClassCastException where the
        // result is cast to its expected class.
        return MapBuilder.<Class<?>, Provider<ViewModel>>newMapBuilder(7)
                .put(SplashViewModel.class, (Provider) splashViewModelProvider)
                .put(ElevateViewModel.class, (Provider) elevateViewModelProvider)
                .put(LoginViewModel.class, (Provider) loginViewModelProvider)
                .put(OtpValidationViewModel.class, (Provider) otpValidationViewModelProvider)
                .put(PasswordViewModel.class, (Provider) passwordViewModelProvider)
                .put(OtpResetPasswordViewModel.class, (Provider) otpResetPasswordViewModelProvider)
                .put(ResetPasswordViewModel.class, (Provider) resetPasswordViewModelProvider)
                .put(CreatePasswordViewModel.class, (Provider) createPasswordViewModelProvider)
                .put(BrightcoveViewModel.class, (Provider) brightcoveViewModelProvider)
                .put(AlsharCastExpandedViewModel.class, (Provider) castExpandedViewModelProvider)
                .put(SubscriptionsViewModel.class, (Provider) subscriptionsViewModelProvider)
                .put(SubscriptionPlanViewModel.class, (Provider) subscriptionPlanViewModelProvider)
                .put(ManageSubscriptionViewModel.class, (Provider) manageSubscriptionViewModelProvider)
                .put(SearchViewModel.class, (Provider) searchViewModelProvider)
                .put(ProgramListViewModel.class, (Provider) programListViewModelProvider)
                .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
                .put(MoreSettingsViewModel.class, (Provider) moreSettingsViewModelProvider)
                .put(DownloadsScreenViewModel.class, (Provider) downloadsScreenViewModelProvider)
                .build();
    }

    /**
     * Calling get here creates a new factory each time the map is built; that factory then creates
     * one ContainersViewModel per invocation from the containers the caller passes.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Assisted view models: hiltViewModel(creationCallback = { factory -> factory.create(...) })
        return Collections.singletonMap(ContainersViewModel.class, containersViewModelFactoryProvider.get());
    }

    /**
     * One class serves every id; unscoped, so each get creates a new view model.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Every case reads its dependencies through this application component.
         */
        public final AppComponent outer;
        /**
         * Null when built by ElevateComponent for a factory id; only cases 50 and 51 dereference
         * it.
         */
        public final ViewModelComponent viewModelScope;
        /**
         * Selects the case in get; any value without a case makes get throw.
         */
        public final int providerId;

        /**
         * Stores the three values only; nothing is created until get.
         */
        public SwitchingProvider(AppComponent outer, ViewModelComponent viewModelScope, int providerId) {
            this.outer = outer;
            this.viewModelScope = viewModelScope;
            this.providerId = providerId;
        }

        /**
         * Dispatches on providerId and casts to T unchecked, so the declared type must match what
         * the case builds. For example, SwitchingProvider<LoginViewModel> with id 30 returns a
         * LoginViewModel. The same declaration with id 31 compiles, returns an
         * OtpValidationViewModel and fails only where the result is used.
         */
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            switch (providerId) {
                case 0:
                    // Two objects per splash view model: the configuration from its provider and a
                    // new logged-in-user use case over the auth repository.
                    return (T) new SplashViewModel(outer.configProvider.get(), new FirebaseLoggedInUserUseCaseImpl(outer.authRepositoryProvider.get()));
                case 1:
                    return (T) elevateViewModel();
                case 30:
                    // Each of the three use cases is built on its own read of
                    // authRepositoryProvider; whether they share one repository instance depends
                    // on that provider's scope.
                    return (T) new LoginViewModel(new GetOtpImpl(outer.authRepositoryProvider.get()),
                            new CheckUserPasswordStateImpl(outer.authRepositoryProvider.get()),
                            outer.configProvider.get(), outer.userAppPreferencesDataSourceProvider.get());
                case 31:
                    return (T) new OtpValidationViewModel(new OtpVerificationImp(outer.authRepositoryProvider.get()),
                            new GetOtpImpl(outer.authRepositoryProvider.get()), outer.configProvider.get());
                case 32:
                    return (T) new PasswordViewModel(new LoginUserWithPasswordImpl(outer.authRepositoryProvider.get()),
                            new GetOtpImpl(outer.authRepositoryProvider.get()));
                case 33:
                    // Built exactly like case 31; the two differ only in the view-model class
                    // returned.
                    return (T) new OtpResetPasswordViewModel(new OtpVerificationImp(outer.authRepositoryProvider.get()),
                            new GetOtpImpl(outer.authRepositoryProvider.get()), outer.configProvider.get());
                case 34:
                    // All three use cases wrap the auth repository, each from its own provider
                    // read.
                    return (T) new ResetPasswordViewModel(new ResetPasswordUseCaseImpl(outer.authRepositoryProvider.get()),
                            new GetPasswordRegexRulesImpl(outer.authRepositoryProvider.get()), new LogoutUserImpl(outer.authRepositoryProvider.get()));
                case 70:
                    // The rules use case wraps a regex-rules use case rather than the repository
                    // directly.
                    return (T) new CreatePasswordViewModel(new CreatePasswordUseCaseImpl(outer.authRepositoryProvider.get()),
                            new PasswordRulesUseCaseImpl(new GetPasswordRegexRulesImpl(outer.authRepositoryProvider.get())));
                case 50:
                    return (T) brightcoveViewModel();
                case 51:
                    // SupervisorJob(null) gives each cast view model its own job with no parent,
                    // so one failing child of that job does not cancel its siblings.
                    // viewModelScope must be non-null here.
                    return (T) new AlsharCastExpandedViewModel(SupervisorKt.SupervisorJob(null), viewModelScope.savedStateHandle,
                            new AuthStateImpl(outer.authRepositoryProvider.get()), outer.bookmarkRepositoryProvider.get());
                case 40:
                    return (T) subscriptionsViewModel();
                case 41:
                    // Takes the active-subscription object from the application provider rather
                    // than constructing it here.
                    return (T) new SubscriptionPlanViewModel(outer.getActiveSubscriptionProvider.get(), outer.applicationConfigurationDataSourceProvider.get());
                case 300:
                    // The context is the application component's context(), not the activity.
                    return (T) new ManageSubscriptionViewModel(outer.getActiveSubscriptionProvider.get(),
                            new SetActiveSubscriptionUseCaseImpl(outer.subscriptionRepositoryProvider.get()), outer.context());
                case 100:
                    // userAppPreferencesDataSourceProvider is read twice and fills two separate
                    // positions; same-typed arguments still compile if swapped, so the
                    // constructor's order must be kept.
                    return (T) new SearchViewModel(new ControlRepositoryHolder(outer.controlRepositoryProvider.get()),
                            outer.userAppPreferencesDataSourceProvider.get(), new SearchMoviesImpl(outer.contentRepositoryProvider.get()),
                            new SearchSeriesImpl(outer.contentRepositoryProvider.get()), new ContentPlaybackUseCaseImpl(outer.contentRepositoryProvider.get()),
                            new GetShowDetailsImpl(outer.localAssetRepositoryProvider.get(), outer.contentRepositoryProvider.get()),
                            new GetMovieDetailsImpl(outer.localAssetRepositoryProvider.get(), outer.contentRepositoryProvider.get(),
                                    outer.downloadsRepositoryProvider.get()),
                            outer.userAppPreferencesDataSourceProvider.get());
                case 110:
                    // Channel and programme lookups both wrap the content repository.
                    return (T) new ProgramListViewModel(new GetChannelsImpl(outer.contentRepositoryProvider.get()),
                            new GetProgramsImpl(outer.contentRepositoryProvider.get()));
                case 80:
                    // Returns the factory itself; the movie view model is built only when the
                    // factory is invoked with page, asset id and autoPlay.
                    return (T) movieDetailsViewModelFactory();
                case 200:
                    return (T) showDetailsViewModelFactory();
                case 210:
                    // The programme (or channel) screen: channel, programme and time window from the route.
                    return (T) (ProgramDetailsViewModel.Factory) (page, channelId, programId, startTime, endTime) -> new ProgramDetailsViewModel(
                            page, channelId, programId, startTime, endTime, outer.contentRepositoryProvider.get(),
                            new GetProgramDetailsImpl(outer.localAssetRepositoryProvider.get(), outer.contentRepositoryProvider.get()),
                            outer.userAppPreferencesDataSourceProvider.get(), outer.localAssetRepositoryProvider.get(),
                            new AuthStateImpl(outer.authRepositoryProvider.get()), outer.localAnalyticsHelperProvider.get(),
                            outer.userAppPreferencesDataSourceProvider.get());
                case 211:
                    // The category list: its page, title, id and type from the route.
                    return (T) (CategoryViewModel.ViewModelAssistedFactory) (page, title, id, type) -> new CategoryViewModel(page, title, id,
                            type, new GetMoviesByCategoryImpl(outer.contentRepositoryProvider.get()),
                            new GetShowsByCategoryImpl(outer.contentRepositoryProvider.get()), outer.userAppPreferencesDataSourceProvider.get());
                case 201:
                    // The "see all" list: its page, title, query, type and card template from the route.
                    return (T) (ViewAllViewModel.Factory) (page, title, query, viewAllType, containerTemplate) -> new ViewAllViewModel(
                            page, title, query, viewAllType, containerTemplate,
                            new AssetsFromQueryUseCaseImpl(outer.contentRepositoryProvider.get()), outer.contentRepositoryProvider.get(),
                            outer.localAssetRepositoryProvider.get(), outer.configProvider.get(),
                            outer.userAppPreferencesDataSourceProvider.get(), outer.userAppPreferencesDataSourceProvider.get());
                case 451:
                    // The downloads repository provider is read three times: for the view model,
                    // for the clearer and for the download use case.
                    return (T) new DownloadsScreenViewModel(outer.downloadsRepositoryProvider.get(),
                            new AssetClearer(outer.downloadsRepositoryProvider.get()),
                            new DownloadUseCase(outer.downloadsRepositoryProvider.get(), new DataSourceOvpConfigProvider(outer.contentDataSourceProvider.get())));
                case 450:
                    // My content: the page from the route; the favourites on the device, removed through the middleware too.
                    return (T) (MyContentViewModel.MyContentViewModelFactory) page -> new MyContentViewModel(page,
                            outer.localAssetRepositoryProvider.get(), outer.localAssetRepositoryProvider.get(),
                            outer.userAppPreferencesDataSourceProvider.get());
                case 60:
                    // The rails of one page: the containers come from the page through the factory.
                    return (T) (ContainersViewModel.Factory) containers -> new ContainersViewModel(containers,
                            new EpisodeListUseCaseImpl(outer.localAssetRepositoryProvider.get(), outer.contentRepositoryProvider.get(),
                                    outer.userAppPreferencesDataSourceProvider.get()),
                            outer.userAppPreferencesDataSourceProvider.get());
                case 20:
                    // Logout here wraps the auth repository, read separately from the one behind
                    // the control use case's repository.
                    return (T) new ProfileViewModel(outer.userAppPreferencesDataSourceProvider.get(),
                            new ControlUseCase(outer.controlRepositoryProvider.get()), new LogoutUserImpl(outer.authRepositoryProvider.get()));
                case 350:
                    return (T) moreSettingsViewModel();
            }
            // Reached for any id without a case, such as a mistyped id in the constructor or in
            // ElevateComponent; the id becomes the error's message.
            throw new AssertionError(providerId);
        }

        /**
         * The movie details' assisted factory (read through di.MovieDetailsEntryPoint): page, id and autoPlay from the
         * route, the movie from the catalogue with its device watch and download state, the application's singletons.
         */
        private MovieDetailsViewModel.MovieDetailsViewModelFactory movieDetailsViewModelFactory() {
            // AuthStateImpl is built twice, as two separate instances over the auth repository
            // provider; the argument order must follow the constructor exactly.
            return (page, assetId, autoPlay) -> new MovieDetailsViewModel(page, assetId, autoPlay,
                    new DownloadUseCase(outer.downloadsRepositoryProvider.get(), new DataSourceOvpConfigProvider(outer.contentDataSourceProvider.get())),
                    new AssetClearer(outer.downloadsRepositoryProvider.get()),
                    outer.connectivityManagerProvider.get(), outer.userAppPreferencesDataSourceProvider.get(),
                    new GetMovieDetailsImpl(outer.localAssetRepositoryProvider.get(), outer.contentRepositoryProvider.get(),
                            outer.downloadsRepositoryProvider.get()),
                    new AuthStateImpl(outer.authRepositoryProvider.get()), outer.localAssetRepositoryProvider.get(),
                    new AuthStateImpl(outer.authRepositoryProvider.get()), outer.localAnalyticsHelperProvider.get(),
                    outer.userAppPreferencesDataSourceProvider.get(), new GetAssetRecommendationsImpl(outer.contentRepositoryProvider.get()));
        }

        /**
         * The show details' assisted factory (read through di.ShowDetailsEntryPoint): the show, season and episode ids
         * from the route; the show, its seasons' episodes and similar titles from the catalogue with the device's watch,
         * download and favourite state.
         */
        private ShowDetailsViewModel.Factory showDetailsViewModelFactory() {
            // The lambda's parameters are reordered before the constructor call, with page moved
            // to the front. Invoking it with ("a1", "s1", "e1", page, false, true) builds
            // ShowDetailsViewModel(page, "a1", "s1", "e1", false, true).
            return (assetId, seasonId, episodeId, page, isFromDeepLink, isOffline) -> new ShowDetailsViewModel(page, assetId,
                    seasonId, episodeId, isFromDeepLink, isOffline,
                    new GetEpisodesImpl(outer.localAssetRepositoryProvider.get(), outer.contentRepositoryProvider.get(),
                            outer.downloadsRepositoryProvider.get()),
                    outer.localAssetRepositoryProvider.get(), new GetEpisodeImpl(outer.contentRepositoryProvider.get()),
                    new AssetClearer(outer.downloadsRepositoryProvider.get()),
                    new DownloadUseCase(outer.downloadsRepositoryProvider.get(), new DataSourceOvpConfigProvider(outer.contentDataSourceProvider.get())),
                    outer.connectivityManagerProvider.get(), outer.userAppPreferencesDataSourceProvider.get(),
                    new GetShowDetailsImpl(outer.localAssetRepositoryProvider.get(), outer.contentRepositoryProvider.get()),
                    new GetAssetRecommendationsImpl(outer.contentRepositoryProvider.get()), outer.localAnalyticsHelperProvider.get(),
                    outer.contentRepositoryProvider.get(), outer.localAssetRepositoryProvider.get(),
                    new AuthStateImpl(outer.authRepositoryProvider.get()), outer.userAppPreferencesDataSourceProvider.get());
        }

        /**
         * The player's view model: a catalog on the configuration's OVP endpoint, account and policy key (as the
         * configuration stands when the player opens), the content token from the middleware, the application's singletons.
         */
        private BrightcoveViewModel brightcoveViewModel() {
            // The account id, OVP endpoint and policy key all come from this one configuration
            // object, so the catalog never mixes values from two configurations.
            ApplicationConfiguration config = outer.configProvider.get().getAppConfig();
            Catalog catalog = new Catalog.Builder(new EventEmitterImpl(), config.getBrightcoveAccountId())
                    .setBaseURL(config.getOvpEndpoint())
                    .setPolicy(config.getBrightcovePolicyKey())
                    .build();
            // Read once and passed both to the view model and to the content-token use case, so
            // both work on the same repository object.
            SubscriptionRepositoryImpl subscriptionRepo = outer.subscriptionRepositoryProvider.get();
            return new BrightcoveViewModel(
                    Dispatchers.getIO(),
                    outer.context(),
                    viewModelScope.savedStateHandle,
                    outer.configProvider.get(),
                    new GetEpisodeImpl(outer.contentRepositoryProvider.get()),
                    catalog,
                    outer.appInfoProvider.get(),
                    new GetEpisodesImpl(outer.localAssetRepositoryProvider.get(), outer.contentRepositoryProvider.get(),
                            outer.downloadsRepositoryProvider.get()),
                    new AuthStateImpl(outer.authRepositoryProvider.get()),
                    outer.userAppPreferencesDataSourceProvider.get(),
                    outer.connectivityManagerProvider.get(),
                    outer.bookmarkRepositoryProvider.get(),
                    subscriptionRepo,
                    outer.deviceInfoProvider.get(),
                    outer.userAppPreferencesDataSourceProvider.get(),
                    outer.contentRepositoryProvider.get(),
                    new ContentRatingControllerImpl(outer.context(), outer.ratingRepositoryProvider.get(), outer.configProvider.get()),
                    new BrightCoveAuthContentTokenUseCaseImpl(subscriptionRepo));
        }

        /** The settings' view model: sign out, account and MUID deletion, the subscription end date. */
        private MoreSettingsViewModel moreSettingsViewModel() {
            // One auth repository read feeds the account, logout, deletion and auth-state use
            // cases, so all four share that object.
            AccountRepositoryImpl authRepo = outer.authRepositoryProvider.get();
            // A new LocalMuidRepository per settings view model, shared by the delete,
            // delete-locally and create MUID use cases.
            LocalMuidRepository muidRepository = new LocalMuidRepository(outer.middlewareDataSourceProvider.get());
            return new MoreSettingsViewModel(new AccountUseCase(authRepo), new LogoutUserImpl(authRepo),
                    new DeleteUserAccountImpl(authRepo), new DeleteMuidImpl(muidRepository), new DeleteMuidLocallyImpl(muidRepository),
                    new CreateUserMuidImpl(muidRepository), outer.userAppPreferencesDataSourceProvider.get(),
                    outer.localUserAuthDataSourceProvider.get(), outer.getActiveSubscriptionProvider.get(), Dispatchers.getIO(),
                    new AuthStateImpl(authRepo));
        }

        /** The plans screen's view model: the store (billing) and the middleware's subscription, voucher and SuperCell calls. */
        private SubscriptionsViewModel subscriptionsViewModel() {
            // One subscription repository read, shared by the voucher, set-active and SuperCell
            // use cases.
            SubscriptionRepositoryImpl subscriptionRepo = outer.subscriptionRepositoryProvider.get();
            // A new view model per get; its context is outer.context(), the same one the player
            // and manage-subscription cases use.
            return new SubscriptionsViewModel(
                    outer.userAppPreferencesDataSourceProvider.get(),
                    new ActivateVoucherUseCaseImpl(subscriptionRepo),
                    new SetActiveSubscriptionUseCaseImpl(subscriptionRepo),
                    outer.getActiveSubscriptionProvider.get(),
                    new PricingRepository() { },
                    new SuperCellSubscriptionUseCaseImpl(subscriptionRepo),
                    outer.context(),
                    outer.applicationConfigurationDataSourceProvider.get());
        }

        /** The app's view model: the application's singletons and a new use case over them for each parameter. */
        private ElevateViewModel elevateViewModel() {
            // Each dependency that several use cases share is read once into a local, so those use
            // cases wrap the same object.
            Context context = outer.context();
            AccedoControlRepositoryImpl controlRepository = outer.controlRepositoryProvider.get();
            AccountRepositoryImpl authRepo = outer.authRepositoryProvider.get();
            SubscriptionRepositoryImpl subscriptionRepo = outer.subscriptionRepositoryProvider.get();
            GetActiveSubscriptionImpl getActiveSubscription = outer.getActiveSubscriptionProvider.get();
            // Built per call over the middleware data source; only CreateUserMuidImpl uses it
            // here.
            LocalMuidRepository muidRepository = new LocalMuidRepository(outer.middlewareDataSourceProvider.get());
            // Passed twice, in two separate parameter positions, as getActiveSubscription is; both
            // positions receive the same object.
            GetISPDataImpl getIspData = new GetISPDataImpl(subscriptionRepo);
            // Thirty-seven positional arguments. getActiveSubscription and getIspData each fill
            // two slots, and swapping same-typed arguments still compiles, so any change must be
            // made position by position against the constructor.
            return new ElevateViewModel(
                    Dispatchers.getIO(),
                    outer.applicationObserverProvider.get(),
                    outer.bookmarkRepositoryProvider.get(),
                    outer.connectivityManagerProvider.get(),
                    new GetUserProfileUseCase(authRepo),
                    new GetApplicationStatusUseCase(controlRepository),
                    new GetApplicationConfigurationUseCase(controlRepository, Dispatchers.getIO()),
                    new CheckGeoLockImpl(outer.contentRepositoryProvider.get()),
                    new LogoutUserImpl(authRepo),
                    new CheckSideLoadUseCase(context),
                    TopNavigationMenuMapper.INSTANCE,
                    RouteMapToSubNavigationItemMapper.INSTANCE,
                    new AccountUseCase(authRepo),
                    outer.stringResourceProvider.get(),
                    getActiveSubscription,
                    getActiveSubscription,
                    outer.userAppPreferencesDataSourceProvider.get(),
                    new RefreshUserSubscriptionUseCase(getActiveSubscription),
                    outer.localAnalyticsHelperProvider.get(),
                    new GetCachedConfigurationUseCase(controlRepository),
                    new CreateUserMuidImpl(muidRepository),
                    new RegisterDeviceUseCase(authRepo),
                    new FetchUserDataUseCase(outer.accountDataSourceProvider.get()),
                    new UserSuperCellImpl(subscriptionRepo),
                    new IspAuthTokenUseCaseImpl(subscriptionRepo),
                    getIspData,
                    new CheckEligibilitySuperCellUseCaseImpl(subscriptionRepo),
                    new GetSafeModeSwitchEnabledImpl(subscriptionRepo),
                    new PostSafeModeStatusImpl(subscriptionRepo),
                    getIspData,
                    outer.deviceInfoProvider.get(),
                    new ActivateAccountOsnImpl(subscriptionRepo),
                    new ActivateAccountTODImpl(subscriptionRepo),
                    outer.vpnDetectorProvider.get(),
                    new ContentRatingControllerImpl(context, outer.ratingRepositoryProvider.get(), outer.configProvider.get()),
                    new ContentRepositoryHolder(outer.contentRepositoryProvider.get()),
                    new ObserveAuthStateUseCase(new AuthStateImpl(authRepo)));
        }
    }
}
