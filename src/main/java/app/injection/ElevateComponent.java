/*
 * Activity-level part of the graph. It holds the application and service components and gives each
 * activity its view-model factory wiring and its field injection. The factory accessors build a
 * ViewModelComponent.SwitchingProvider with a null view-model scope and an id, then return what
 * that provider creates. So every entry-point call yields a new factory object, and that factory
 * reads its dependencies from the application component. The key map used here is defined in
 * ViewModelComponent, so the two classes must change together.
 */
package app.injection;

import di.MovieDetailsEntryPoint;
import di.ShowDetailsEntryPoint;
import di.ProgramDetailsEntryPoint;
import app.contentdetail.program.ProgramDetailsViewModel;
import app.di.ViewModelFactoryProvider;
import app.viewall.ViewAllViewModel;
import entrypoints.MyContentEntryPoint;
import mycontent.MyContentViewModel;
import app.viewall.CategoryViewModel;
import app.contentdetail.show.ShowDetailsViewModel;
import app.usecase.BrightCoveAuthContentTokenUseCaseImpl;
import movie.detail.MovieDetailsViewModel;

import android.app.Activity;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import tv.accedo.elevate.app.ElevateActivity;
import app.player.controls.ActivityInjector;
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity;

/**
 * The activity component (Hilt's ActivityC): gives an activity its view-model factory, which
 * creates the view models listed in ViewModelComponent and leaves the others to the activity's own
 * default factory.
 */
public class ElevateComponent implements dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        ActivityInjector,
        MovieDetailsEntryPoint,
        ShowDetailsEntryPoint,
        ProgramDetailsEntryPoint,
        ViewModelFactoryProvider,
        MyContentEntryPoint,
        GeneratedComponent {
    /**
     * Every provider read in this class goes through this application component.
     */
    public final AppComponent scope;
    /**
     * The injectors never read it; it is only handed on to each LifecycleHolder.
     */
    public final ServiceComponent serviceScope;
    public final Activity activity;

    public ElevateComponent(AppComponent appComponent, ServiceComponent serviceScope, Activity activity) {
        this.scope = appComponent;
        this.serviceScope = serviceScope;
        this.activity = activity;
    }

    /**
     * What DefaultViewModelFactories.getActivityFactory wraps the activity's default factory with.
     */
    public DefaultViewModelFactories.InternalFactoryFactory viewModelComponentBuilder() {
        // Every call builds a new LifecycleHolder over the same two scopes.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new LifecycleHolder(scope, serviceScope));
    }

    /**
     * Sets the activity's injected fields (Hilt's ElevateActivity_GeneratedInjector).
     */
    public void injectElevateActivity(ElevateActivity instance) {
        // Each provider is read at injection time, so the activity gets whatever the application
        // component returns then; injecting again reads them again.
        instance.appInfo = scope.appInfoProvider.get();
        instance.stringResourceProvider = scope.stringResourceProvider.get();
        instance.configProvider = scope.configProvider.get();
        // A new token use case per injection, wrapping the subscription repository the provider
        // returns at that moment.
        instance.contentTokenUseCase = new BrightCoveAuthContentTokenUseCaseImpl(scope.subscriptionRepositoryProvider.get());
    }

    /** The player activity's injected field (its view model comes from the factory above). */
    @Override
    public void inject(PlayerActivity activity) {
        activity.stringResourceProvider = scope.stringResourceProvider.get();
    }

    /** The movie details' assisted factory (ViewModelComponent id 80). */
    @Override
    public MovieDetailsViewModel.MovieDetailsViewModelFactory factory() {
        // A null view-model scope only works for ids whose case never touches viewModelScope.
        // These six do not, but ids 50 and 51 read its SavedStateHandle and would throw a
        // NullPointerException.
        return new ViewModelComponent.SwitchingProvider<MovieDetailsViewModel.MovieDetailsViewModelFactory>(scope, null, 80).get();
    }

    /** The show details' assisted factory (ViewModelComponent id 200). */
    @Override
    public ShowDetailsViewModel.Factory showDetailsFactory() {
        // Each call returns a new factory object, and that factory reads its dependencies only
        // when it is invoked.
        return new ViewModelComponent.SwitchingProvider<ShowDetailsViewModel.Factory>(scope, null, 200).get();
    }

    /** The programme and channel details' factory (ViewModelComponent id 210). */
    @Override
    public ProgramDetailsViewModel.Factory programDetailsFactory() {
        return new ViewModelComponent.SwitchingProvider<ProgramDetailsViewModel.Factory>(scope, null, 210).get();
    }

    /** The "see all" list's factory (ViewModelComponent id 201). */
    @Override
    public ViewAllViewModel.Factory viewAllViewModelFactory() {
        return new ViewModelComponent.SwitchingProvider<ViewAllViewModel.Factory>(scope, null, 201).get();
    }

    /** My content's assisted factory (ViewModelComponent id 450). */
    @Override
    public MyContentViewModel.MyContentViewModelFactory viewModelFactory() {
        return new ViewModelComponent.SwitchingProvider<MyContentViewModel.MyContentViewModelFactory>(scope, null, 450).get();
    }

    /** The category list's factory (ViewModelComponent id 211). */
    @Override
    public CategoryViewModel.ViewModelAssistedFactory categoryViewModelFactory() {
        return new ViewModelComponent.SwitchingProvider<CategoryViewModel.ViewModelAssistedFactory>(scope, null, 211).get();
    }

    /**
     * Built the same way as inside viewModelComponentBuilder; both give a fresh holder per call
     * over the same two scopes.
     */
    public LifecycleHolder createComponent() {
        return new LifecycleHolder(scope, serviceScope);
    }

    /**
     * Delegates, so both entry points that build the internal factory produce identical ones.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelComponentBuilder();
    }

    @Override
    public LifecycleHolder getViewModelComponentBuilder() {
        return createComponent();
    }

    /**
     * Delegates to the static map, so the activity and view-model components always agree on which
     * classes are created here.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return ViewModelComponent.viewModelKeys();
    }
}
